/*
 * Tests MaxRewardedAdapter under Robolectric: static fields on MaxRewardedAd choose the next
 * loaded ad and any display error, ShadowLooper idles the main looper to move time on, and each
 * test checks what Outcomes heard, the values passed to ecpmListener and report lines in ShadowLog
 * under REPORT_TAG. One zone is shared by every adapter a test builds, so a change to it also
 * applies to later adapters in that test. The static fields outlive a test, so setUp clears
 * displayError and each test sets fill before loading.
 */
package com.jh.adapters;

import static org.junit.Assert.*;

import android.app.Activity;

import com.adv.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MaxRewardedAdapterTest {
    private final Outcomes outcomes = new Outcomes(false);
    private final List<Double> ecpms = new ArrayList<>();
    private final h0.eanxJ_2 zone = new h0.eanxJ_2();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaxRewardedAd.displayError = null;
        // Collects each paid-impression value in order.
        AdsManager.getInstance().ecpmListener = (adzType, value) -> ecpms.add(value);
        zone.reqOpzRule = 1;
    }

    /**
     * A price of 0 makes the adapter bidding; a positive price is its floor.
     */
    private MaxRewardedAdapter adapter(String adIdVals, double price) {
        h0.WM_2 plat = new h0.WM_2();
        plat.adIdVals = adIdVals;
        plat.price = price;
        plat.platId = MaxRewardedAdapter.ADPLAT_ID;
        return new MaxRewardedAdapter(activity, plat, zone, outcomes);
    }

    /**
     * The ad carries unit "unit" and placement "placement" whatever ids the adapter has.
     */
    private static void fill(String network, double revenue) {
        MaxRewardedAd.fill = new MaxAd("unit", network, "placement", revenue, "exact", "creative-1");
    }

    /**
     * One second is past the 200 ms by which the first test sees loads succeed.
     */
    private MaxRewardedAdapter loaded(String unit, String network, double revenue) {
        fill(network, revenue);
        MaxRewardedAdapter adapter = adapter(unit, 0);
        assertTrue(adapter.requestAd(5000));
        idle(1000);
        return adapter;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Substring match, so a test can check part of a report line.
     */
    private static boolean reported(String text) {
        return ShadowLog.getLogsForTag(o0.CE_2.REPORT_TAG).stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Two adapters load together: nothing by 150 ms, both succeed by 250 ms; "j1" is taken from
     * "j1,other" as pid, and the report shows an empty adzCode and network.
     */
    @Test
    public void requestLoadsAndSucceedsAfter200ms() {
        fill("AppLovin", 0.002);
        MaxRewardedAdapter first = adapter("j1,other", 0);
        assertTrue(first.requestAd(5000));
        assertTrue(adapter("j1-second", 0).requestAd(5000));
        idle(150);
        assertEquals(List.of(), outcomes.heard);
        idle(100);
        assertEquals(List.of("success", "success"), outcomes.heard);
        assertTrue(first.isLoaded());
        assertTrue(reported("bid_price_success adzCode= platId=760 mediation=3 network= plat=760 pid=j1 mPid=j1 price=0.002"));
    }

    /**
     * A leading empty id is refused at once with no outcome, so the only outcome heard is the
     * second adapter's no-fill failure.
     */
    @Test
    public void requestFailsOnEmptyIdOrNoFill() {
        assertFalse(adapter(",j1b", 0).requestAd(5000));
        MaxRewardedAd.fill = null;
        assertTrue(adapter("j1-empty", 0).requestAd(5000));
        idle(2000);
        assertEquals(List.of("fail no fill"), outcomes.heard);
    }

    /**
     * The trailing "success" comes from the reload after close; the second load's success is entry
     * 7, so its display error is entry 8.
     */
    @Test
    public void showPlaysRewardedVideoThenReloads() {
        loaded("j2", "AppLovin", 0.002).startShowAd();
        idle(1000);
        MaxRewardedAd.getInstance("j2", activity).click();
        idle(MaxRewardedAd.VIDEO_MS);
        assertEquals(List.of("success", "started", "click", "completed", "rewarded", "close", "success"), outcomes.heard);

        MaxRewardedAd.displayError = new MaxError(-23, "display failed");
        loaded("j2-error", "AppLovin", 0.002).startShowAd();
        idle(1000);
        assertEquals("show error -23 display failed", outcomes.heard.get(8));
    }

    /**
     * The ecpm value and the adv_price line (encoded 2000.0, type 1) appear within one second of
     * the show, while max_purchase shows up only after 1.5 s more.
     */
    @Test
    public void paidImpressionReportsPriceThenRevenue() {
        loaded("j3", "AppLovin", 0.002).startShowAd();
        idle(1000);
        assertEquals(List.of(0.002), ecpms);
        assertTrue(reported("adv_price adzCode= platId=760 mediation=3 network= price=" + hJg.tvA_2.BtRB(2000.0) + " type=1"));
        assertFalse(reported("max_purchase"));
        idle(1500);
        assertTrue(reported("max_purchase {revenue=0.002, platId=760, adzCode=, network=AppLovin, adType=0, precision=exact,"
                + " creativeIdPrimary=creative-1, rota=0/0/0, creativeId=creative-1, showType=1} canReportPrice=true"));
    }

    /**
     * Mintegral reports its price under the placement with mPid "other" and an empty creativeId; a
     * 0.001 cap on platform 760 under 0.002 revenue gives canReportPrice=false; none of the three
     * shows writes adv_price.
     */
    @Test
    public void priceReportFollowsNetworkAndFilter() {
        loaded("other", "Mintegral", 0.002).startShowAd();
        zone.priceFilterMap.put("760", 0.001);
        loaded("capped", "AppLovin", 0.002).startShowAd();
        loaded("zero", "AppLovin", 0).startShowAd();
        idle(3000);
        assertTrue(reported("price pid=placement price=" + hJg.tvA_2.BtRB(2000.0) + " mPid=other adPrice=0.002"));
        assertTrue(reported("network=Mintegral, adType=0, precision=exact, creativeIdPrimary=creative-1, rota=0/0/0, creativeId=,"));
        assertTrue(reported("canReportPrice=false"));
        assertFalse(reported("adv_price"));
    }

    /**
     * The 100 ms time-out fires before the fill, so only the time-out failure is heard and the
     * late load leaves nothing loaded.
     */
    @Test
    public void timeOutEndsRequestAndIgnoresLateLoad() {
        fill("AppLovin", 0.002);
        MaxRewardedAdapter adapter = adapter("j4", 0);
        assertTrue(adapter.requestAd(100));
        idle(1000);
        assertEquals(List.of("fail time out"), outcomes.heard);
        assertTrue(adapter.isTimeOut);
        assertFalse(adapter.isLoaded());
    }

    /**
     * A 0.005 floor raises the first network's 0.002 price to the floor, while the Mintegral price
     * stays 0.002.
     */
    @Test
    public void onlyFacebookPriceIsRaisedToFloor() {
        fill("facebook", 0.002);
        MaxRewardedAdapter facebook = adapter("floor-fb", 0.005);
        facebook.requestAd(5000);
        fill("Mintegral", 0.002);
        MaxRewardedAdapter other = adapter("floor-other", 0.005);
        other.requestAd(5000);
        idle(1000);
        assertEquals(0.005, facebook.getSDKPrice(), 0);
        assertEquals("facebook", facebook.getAdNetworkName());
        assertEquals(0.002, other.getSDKPrice(), 0);
    }

    /**
     * Exchange parameters and the report flag follow each load: the same adapter reloaded with a
     * Mintegral ad stops reporting and drops its extra parameters.
     */
    @Test
    public void exchangeParametersAndReportingFollowTheNetwork() {
        MaxRewardedAdapter adapter = loaded("exchange", "APPLOVIN_EXCHANGE", 0.002);
        assertTrue(adapter.canReportData);
        assertEquals(Map.of("platformId", 805, "isSubPlat", 3, "pPlatId", 760), adapter.getExtraReportParameter());
        assertTrue(reported("plat=805 pid=exchange"));

        fill("Mintegral", 0.002);
        adapter.requestAd(5000);
        idle(1000);
        assertFalse(adapter.canReportData);
        assertTrue(adapter.getExtraReportParameter().isEmpty());
    }

    /**
     * With rule 168 and auto_retry "1" a failed load is heard once; with "0" a second failure
     * follows within the next second.
     */
    @Test
    public void autoRetryIsDisabledOnlyByRuleAndParameter() {
        MaxRewardedAd.fill = null;
        zone.reqOpzRule = 168;
        zone.customParams.put("auto_retry", "1");
        adapter("retry-off", 0).requestAd(5000);
        idle(500);
        assertEquals(List.of("fail no fill"), outcomes.heard);

        zone.customParams.put("auto_retry", "0");
        adapter("retry-on", 0).requestAd(5000);
        idle(500);
        assertEquals(1, outcomes.heard.size());
        idle(1000);
        assertEquals(2, outcomes.heard.size());
    }
}
