/*
 * The example host: one request and show of each adapter, printing outcomes and reports (README).
 */
package com.jh.adapters;

import android.app.Activity;

import com.adv.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Runs one request and, if it loads, one show for each adapter, printing outcomes and report lines
 * to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // Routes android.util.Log output, report lines included, to stdout.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // -Dfill=false leaves MAX with no ad and Mintegral with no fill, so both requests end in a
        // failure.
        boolean fill = Boolean.parseBoolean(System.getProperty("fill", "true"));
        // max.network and max.revenue choose the network and revenue of the MAX ad; its unit
        // "max-unit" matches the default MAX ids.
        MaxRewardedAd.fill = fill ? new MaxAd("max-unit", System.getProperty("max.network", "AppLovin"), "network-placement",
                Double.parseDouble(System.getProperty("max.revenue", "0.002")), "exact", "creative-1") : null;
        MBInterstitialVideoHandler.fill = fill;
        AdsManager.getInstance().ecpmListener = (adzType, value) -> System.out.println("ecpm adzType " + adzType + ": " + value);
        h0.eanxJ_2 zone = new h0.eanxJ_2();
        zone.adzType = 4;
        zone.adzCode = "example-zone";
        // Above zero, so WIn_2.getShowType gives 1 for a first load instead of 0.
        zone.reqOpzRule = 1;

        play(new MaxRewardedAdapter(activity, plat("max.ids", "max-unit", MaxRewardedAdapter.ADPLAT_ID), zone, new Outcomes(true)));
        play(new MintegralInterstitialVideoAdapter(activity, plat("mintegral.ids", "app-id,app-key,mintegral-unit", MintegralInterstitialVideoAdapter.ADPLAT_ID), zone,
                new Outcomes(true)));
    }

    /**
     * The 5 s idle equals the time-out, so each request has loaded or timed out before isLoaded is
     * read; the 8 s idle lets a shown video play through to its close.
     */
    private static void play(u_2 adapter) {
        String name = adapter.getClass().getSimpleName();
        System.out.println(name + ": request started " + adapter.requestAd(5000));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        System.out.println(name + ": loaded " + adapter.isLoaded());
        if (adapter.isLoaded()) {
            adapter.startShowAd();
            ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        }
    }

    /**
     * Price stays 0, so isBidding is true and getAdPrice takes the SDK's price.
     */
    private static h0.WM_2 plat(String property, String ids, int platId) {
        h0.WM_2 config = new h0.WM_2();
        config.adIdVals = System.getProperty(property, ids);
        config.platId = platId;
        return config;
    }
}
