/*
 * Stand-in for AppLovin MAX's rewarded ad (an ad service): a load gives the host's fill or, after
 * one retry unless disable_auto_retries, "no fill". Callbacks come on the main looper.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Unlike the AppLovin SDK, no network is asked: a load gives whatever the host put in the static
 * fill, and a show fails only with the host's displayError.
 */
public class MaxRewardedAd {
    public static final long VIDEO_MS = 5000;
    /** The ad that a load gives; null is no fill. */
    public static MaxAd fill;
    /** The error that a show gives; null plays the ad. */
    public static MaxError displayError;

    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> extraParameters = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdReviewListener reviewListener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setAdReviewListener(MaxAdReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        load(!"true".equals(extraParameters.get("disable_auto_retries")));
    }

    private void load(boolean retry) {
        final MaxAd filled = fill;
        if (filled == null && retry) {
            handler.postDelayed(() -> load(false), 1000);
        } else if (filled == null) {
            play(l -> l.onAdLoadFailed(adUnitId, new MaxError(204, "no fill")));
        } else {
            ad = filled;
            ready = true;
            play(l -> l.onAdLoaded(filled));
        }
    }

    public void showAd(Activity activity) {
        if (!ready) return;
        if (displayError != null) {
            play(l -> l.onAdDisplayFailed(ad, displayError));
            return;
        }
        ready = false;
        final MaxAd shown = ad;
        play(l -> l.onAdDisplayed(shown));
        handler.post(() -> {
            if (reviewListener != null) reviewListener.onCreativeIdGenerated(shown.getCreativeId(), shown);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
        });
        // Reward and hide always arrive a fixed VIDEO_MS after display, while with a real ad they
        // follow the user and the creative.
        handler.postDelayed(() -> {
            if (listener != null) listener.onUserRewarded(shown, new MaxReward());
            if (listener != null) listener.onAdHidden(shown);
        }, VIDEO_MS);
    }

    /** The user's click on the shown ad. */
    public void click() {
        // The AppLovin SDK's MaxRewardedAd has no such method, since the SDK sees taps itself;
        // here the host calls it to imitate one.
        play(l -> l.onAdClicked(ad));
    }

    private void play(Consumer<MaxRewardedAdListener> callback) {
        handler.post(() -> {
            if (listener != null) callback.accept(listener);
        });
    }
}
