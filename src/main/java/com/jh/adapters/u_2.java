/*
 * The adapter base: requestAd starts a request and waits its time-out; every notify* hands the
 * outcome to the host's k0.jwkt_2; reports go out only while canReportData holds.
 */
package com.jh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One request runs as a cycle: requestAd opens it and calls the subclass's startRequestAd, which
 * later calls a notify method, and endRequest lets only the first of success, failure, finish or
 * time-out through while cancelling the pending time-out. Show-time notifications are not gated
 * and reach the listener every time.
 */
public abstract class u_2 {
    protected Context ctx;
    protected h0.WM_2 adPlatConfig;
    protected h0.eanxJ_2 adzConfig;
    /**
     * Reset by each requestAd and set by the time-out task; volatile, so a read on another thread
     * sees that write.
     */
    protected volatile boolean isTimeOut = false;
    protected boolean isTimeOutSuccess = false;
    /**
     * While false, report() drops every report line; the MAX tests expect it to change with the
     * network each load brings.
     */
    protected boolean canReportData = true;
    //关闭后自动重新请求的次数
    protected int reLoadTime = 0;
    protected String creativeId = "";

    private final k0.jwkt_2 listener;
    /**
     * The time-out is posted to the main looper, so under Robolectric it only fires when that
     * looper is idled.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from requestAd until the request ends; endRequest reads it so the listener hears at
     * most one result per request.
     */
    private boolean requesting = false;
    private boolean needOnHiddenReLoad = false;
    private long timeOut;
    private long rotaRequestTime;

    /**
     * Clears requesting directly rather than through endRequest, so a success notified afterwards
     * finds no open request and is dropped; requestTimeOut runs before the listener hears "time
     * out".
     */
    private final Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            requesting = false;
            isTimeOut = true;
            requestTimeOut();
            listener.onReceiveAdFailed(u_2.this, "time out");
        }
    };

    public u_2(Context ctx, h0.WM_2 adPlatConfig, h0.eanxJ_2 adzConfig, k0.jwkt_2 listener) {
        this.ctx = ctx;
        this.adPlatConfig = adPlatConfig;
        this.adzConfig = adzConfig;
        this.listener = listener;
    }

    /**
     * Returns false only when startRequestAd refuses, and then the listener hears nothing, so
     * false is the caller's only failure signal.
     */
    public boolean requestAd(long timeOut) {
        this.timeOut = timeOut;
        isTimeOut = false;
        requesting = true;
        if (!startRequestAd()) {
            requesting = false;
            return false;
        }
        // A result that already came during startRequestAd has ended the request.
        if (requesting) {
            mainHandler.postDelayed(timeOutTask, timeOut);
        }
        return true;
    }

    /**
     * True only for the call that closes an open request; later calls return false, which drops
     * duplicate or late results.
     */
    private boolean endRequest() {
        if (!requesting) return false;
        requesting = false;
        mainHandler.removeCallbacks(timeOutTask);
        return true;
    }

    /**
     * Ends an open request without telling the listener, then lets the subclass drop its cached
     * ad.
     */
    public void finish() {
        endRequest();
        onFinishClearCache();
    }

    public void setNeedOnHiddenReLoad(boolean needOnHiddenReLoad) {
        this.needOnHiddenReLoad = needOnHiddenReLoad;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void notifyRequestAdSuccess() {
        if (endRequest()) listener.onReceiveAdSuccess(this);
    }

    public void notifyWFRequestAdSuccessWithTimeOut() {
        notifyRequestAdSuccess();
    }

    public void notifyRequestAdFail(String error) {
        if (endRequest()) listener.onReceiveAdFailed(this, error);
    }

    /**
     * From here to notifyVideoRewarded, events skip endRequest, since they belong to a shown ad
     * rather than to a request.
     */
    public void notifyClickAd() {
        listener.onClickAd(this);
    }

    public void notifyShowAdError(int code, String error) {
        listener.onShowAdError(this, code, error);
    }

    public void notifyVideoStarted() {
        listener.onVideoStarted(this);
    }

    public void notifyVideoCompleted() {
        listener.onVideoCompleted(this);
    }

    public void notifyVideoRewarded(String reward) {
        listener.onVideoRewarded(this, reward);
    }

    /**
     * The listener hears the close before the reload starts, so the reload's success comes after
     * "close", as the MAX show test expects.
     */
    public void notifyCloseVideoAd() {
        listener.onCloseAd(this);
        if (needOnHiddenReLoad) {
            // A value above zero is what makes WIn_2.getShowType return 2.
            reLoadTime++;
            requestAd(timeOut);
        }
    }

    /**
     * Start time for the time= field of bid_price_success; if never set, that field holds the
     * current epoch time in milliseconds.
     */
    public void setRotaRequestTime() {
        rotaRequestTime = System.currentTimeMillis();
    }

    // Bidding platforms carry no floor price.
    public boolean isBidding() {
        return adPlatConfig.price <= 0;
    }

    /**
     * A floor of 0.005 gives 0.005; a floor of 0 or below counts as bidding and takes the SDK's
     * price.
     */
    public double getAdPrice() {
        return isBidding() ? getSDKPrice() : adPlatConfig.price;
    }

    // No auction runs in the library, so no losing price or platform is known.
    public double getLosePrice() {
        return 0;
    }

    public int getLosePlat() {
        return 0;
    }

    public void saveUserValueGroupPrice(double price) {
        if (isCanReportWFUserValueGroup()) report("user_value_group", "price=" + price);
    }

    public void reportUnionRequest() {
        report("union_request", "");
    }

    public void reportRequestAd() {
        report("request", "");
    }

    public void reportFilledValueEvent(String networkName, String pid, double revenue) {
        report("filled_value", "network=" + networkName + " pid=" + pid + " revenue=" + revenue);
    }

    public void reportMaxBidPriceRequestSuccess(int plat, String pid, String mPid) {
        report("bid_price_success", "plat=" + plat + " pid=" + pid + " mPid=" + mPid + " price=" + getSDKPrice()
                + " time=" + (System.currentTimeMillis() - rotaRequestTime));
    }

    public void reportAdvPrice(String price, int type) {
        report("adv_price", "price=" + price + " type=" + type);
    }

    public void reportUnionAdvPrice(String price) {
        report("union_adv_price", "price=" + price);
    }

    /**
     * Builds "name adzCode=… platId=… mediation=… network=… values extras"; the extras map prints
     * in HashMap form, "{}" by default, and an empty adzCode prints as "adzCode=".
     */
    private void report(String name, String values) {
        if (!canReportData) return;
        o0.CE_2.LogReport(name, "adzCode=" + adzConfig.adzCode + " platId=" + adPlatConfig.platId + " mediation=" + getMediationType()
                + " network=" + getAdNetworkName() + " " + values + " " + getExtraReportParameter());
    }

    public int getMediationType() {
        return 0;
    }

    public double getSDKPrice() {
        return 0;
    }

    public String getAdNetworkName() {
        return "";
    }

    public HashMap<String, Object> getExtraReportParameter() {
        return new HashMap<>();
    }

    public Integer getMaxExchangePlatId() {
        return null;
    }

    public boolean isCanReportWFUserValueGroup() {
        return true;
    }

    public boolean isCacheRequest() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Subclass contract: startRequestAd returns whether a request began and must later call
     * notifyRequestAdSuccess or notifyRequestAdFail; requestTimeOut runs when the time-out fires;
     * onFinishClearCache runs from finish.
     */
    public abstract boolean isLoaded();

    public abstract void startShowAd();

    public abstract boolean startRequestAd();

    public abstract void onFinishClearCache();

    public abstract void requestTimeOut();
}
