/*
 * Tests MintegralInterstitialVideoAdapter under Robolectric, where MBInterstitialVideoHandler's
 * static fill and showError decide loads and shows. Ids are "app id,app key,unit", the third being
 * the unit the adapter loads. Reflection reaches the adapter's private videoHandler and
 * interstitialVideoListener to click or close directly, and WG_2's private started flag on the
 * shared c0 manager to make the SDK start again; renaming those fields breaks these tests.
 */
package com.jh.adapters;

import static org.junit.Assert.*;

import android.app.Activity;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MintegralInterstitialVideoAdapterTest {
    private final Outcomes outcomes = new Outcomes(false);

    @Before
    public void setUp() {
        // Both fields are static and outlive a test, so each test starts from them reset.
        MBInterstitialVideoHandler.fill = true;
        MBInterstitialVideoHandler.showError = null;
    }

    /**
     * Each adapter gets a new Activity and an empty zone config.
     */
    private MintegralInterstitialVideoAdapter adapter(String adIdVals) {
        h0.WM_2 plat = new h0.WM_2();
        plat.adIdVals = adIdVals;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new MintegralInterstitialVideoAdapter(activity, plat, new h0.eanxJ_2(), outcomes);
    }

    private MintegralInterstitialVideoAdapter loaded(String unit) {
        MintegralInterstitialVideoAdapter adapter = adapter("app-id,app-key," + unit);
        assertTrue(adapter.requestAd(5000));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return adapter;
    }

    private static Object field(Object adapter, String name) throws Exception {
        Field field = MintegralInterstitialVideoAdapter.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(adapter);
    }

    /**
     * A second request on a ready adapter succeeds before any idling and keeps the creative id,
     * which begins with the unit and a dash.
     */
    @Test
    public void requestLoadsThirdIdThenReadyAdSucceedsAtOnce() {
        MintegralInterstitialVideoAdapter adapter = loaded("j5");
        assertEquals(List.of("success"), outcomes.heard);
        assertTrue(adapter.isLoaded());
        String creativeId = adapter.creativeId;
        assertTrue(creativeId.startsWith("j5-"));
        assertTrue(adapter.requestAd(5000));
        assertEquals(List.of("success", "success"), outcomes.heard);
        assertEquals(creativeId, adapter.creativeId);
    }

    @Test
    public void requestFailsOnMissingUnitFailedInitOrNoFill() throws Exception {
        // A missing or empty third id is refused at once with nothing heard.
        assertFalse(adapter("app-id,app-key").requestAd(5000));
        assertFalse(adapter("app-id,app-key,,x").requestAd(5000));
        Field started = WG_2.class.getDeclaredField("started");
        started.setAccessible(true);
        // The shared manager then starts Mintegral again; with an empty app key the request
        // returns true yet fails with "app id and app key are needed".
        started.set(c0.getInstance(), false);
        assertTrue(adapter("app-id,,j5").requestAd(5000));
        MBInterstitialVideoHandler.fill = false;
        // started is still false after that failure, so this load starts the SDK again before
        // hearing "no fill".
        loaded("j5-empty");
        assertEquals(List.of("fail app id and app key are needed", "fail no fill"), outcomes.heard);
    }

    /**
     * The click is heard after the close in this order, and the shown ad no longer counts as
     * loaded.
     */
    @Test
    public void showPlaysVideoAndRewardsOnClose() throws Exception {
        MintegralInterstitialVideoAdapter adapter = loaded("j6");
        adapter.startShowAd();
        ((MBInterstitialVideoHandler) field(adapter, "videoHandler")).click();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("success", "started", "completed", "rewarded", "close", "click"), outcomes.heard);
        assertFalse(adapter.isLoaded());
    }

    /**
     * A show error is heard with code 0 and then a close; a close sent without a show gives
     * another close but no reward, even with the reward flag set.
     */
    @Test
    public void showFailureOrCloseWithoutShowGivesNoReward() throws Exception {
        MintegralInterstitialVideoAdapter adapter = loaded("j6-error");
        MBInterstitialVideoHandler.showError = "show failed";
        adapter.startShowAd();
        ShadowLooper.idleMainLooper();
        ((InterstitialVideoListener) field(adapter, "interstitialVideoListener")).onAdClose(new MBridgeIds("j6-error"), new RewardInfo(true));
        assertEquals(List.of("success", "show error 0 show failed", "close", "close"), outcomes.heard);
    }

    /**
     * The 100 ms time-out fires before the load finishes, so the only outcome is "fail time out".
     */
    @Test
    public void timeOutEndsRequestAndIgnoresLateLoad() {
        MintegralInterstitialVideoAdapter adapter = adapter("app-id,app-key,j7");
        assertTrue(adapter.requestAd(100));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("fail time out"), outcomes.heard);
        assertTrue(adapter.isTimeOut);
        assertFalse(adapter.isLoaded());
    }
}
