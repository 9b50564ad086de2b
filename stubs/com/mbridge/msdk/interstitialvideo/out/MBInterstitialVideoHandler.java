/*
 * Stand-in for the Mintegral SDK's interstitial-video handler (an ad service): a load gives the
 * host's fill with a new request id, or "no fill". Callbacks come on the main looper.
 */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.function.Consumer;

public class MBInterstitialVideoHandler {
    /** Whether a load gives an ad. */
    public static boolean fill;
    /** The error that a show gives; null plays the ad. */
    public static String showError;

    private static int requests = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids;
    private InterstitialVideoListener listener;
    private String requestId = "";
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public String getRequestId() {
        return requestId;
    }

    public void load() {
        final boolean filled = fill;
        handler.postDelayed(() -> {
            if (!filled) {
                tell(l -> l.onVideoLoadFail(ids, "no fill"));
                return;
            }
            requestId = ids.getUnitId() + "-" + (++requests);
            ready = true;
            tell(l -> l.onLoadSuccess(ids));
            tell(l -> l.onVideoLoadSuccess(ids));
        }, 300);
    }

    public void show() {
        if (!ready) return;
        final String error = showError;
        handler.post(() -> {
            if (error != null) {
                tell(l -> l.onShowFail(ids, error));
                return;
            }
            ready = false;
            tell(l -> l.onAdShow(ids));
            tell(l -> l.onVideoComplete(ids));
            tell(l -> l.onAdClose(ids, new RewardInfo(true)));
        });
    }

    /** The user's click on the shown ad. */
    public void click() {
        handler.post(() -> tell(l -> l.onVideoAdClicked(ids)));
    }

    private void tell(Consumer<InterstitialVideoListener> callback) {
        if (listener != null) callback.accept(listener);
    }
}
