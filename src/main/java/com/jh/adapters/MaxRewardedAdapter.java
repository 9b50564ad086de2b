/*
 * Wraps an AppLovin MAX rewarded ad for the mediation framework. startRequestAd checks the first
 * configured id and the activity, then starts the SDK, whose success callback calls loadAd. loadAd
 * builds or reuses the MaxRewardedAd, attaches the review, ad and revenue listeners, and starts
 * the load. A load result is handled on the main thread 200 ms later, where the winning network's
 * placement, price and report parameters are worked out before success is reported. startShowAd
 * shows the ad only when it is ready, and each paid impression goes to price reporting plus a
 * report sent 2 s later. ecpm, creativeId, childPlacementId and extraReportParameter are shared
 * state that each new request resets.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adv.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;

/**
 * max全屏视频广告，可以接入max,max下面的出价广告
 */
public class MaxRewardedAdapter extends u_2 {
    public static final int ADPLAT_ID = 760;
    private MaxRewardedAd rewardedAd;
    //请求广告的id
    private String mPid;
    //上报数据的pid
    private String childPlacementId;

    private h0.OnbG_2 mVirIds = null;
    //计算ecpm上报的数据
    private double ecpm = 0;
   /**
    * Filled only when the exchange network wins, and cleared at the start of every request so ids
    * from an earlier win do not carry over; getExtraReportParameter returns this same map.
    */
   private volatile HashMap<String, Object> extraReportParameter = new HashMap<>();
   /**
    * Set only in onAdLoaded when the price was raised or was not positive; otherwise it keeps the
    * empty value that startRequestAd sets.
    */
   private String adNetWorkName = "";

    @Override
    public int getMediationType() {
        return 3;
    }

    @Override
    public boolean isLoaded() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            log(" isLoad true : ");
            return true;
        }
        return false;
    }

    public MaxRewardedAdapter(Context ctx, h0.WM_2 adPlatConfig, h0.eanxJ_2 adzConfig, k0.jwkt_2 listener) {
        super(ctx, adPlatConfig, adzConfig, listener);
    }

    @Override
    public void startShowAd() {
        log("startShowAd");

        // Every path casts ctx to Activity, so this adapter needs an Activity context; any other
        // Context type throws ClassCastException.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        // Stores the price of the last load under childPlacementId before the show, so that value
        // is on record when revenue arrives.
        m0.OnbG_2.getInstance().saveBiddingPrice(childPlacementId, getAdPrice(), getLosePrice(), getLosePlat());

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //正式调用显示广告的方法
                if (rewardedAd != null && rewardedAd.isReady()) {
                    // Readiness is checked again on the UI thread because onFinishClearCache may
                    // have dropped the ad after the caller checked isLoaded.
                    rewardedAd.showAd((Activity) ctx);
                }
            }
        });
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        if (rewardedAd != null) {
            // The listener is removed before the reference is dropped so late callbacks from the
            // old instance no longer reach this adapter; the next loadAd then creates a new
            // instance.
            rewardedAd.setListener(null);
            rewardedAd = null;
        }
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        finish();
    }


    @Override
    public boolean startRequestAd() {
        setNeedOnHiddenReLoad(true);
        // Clearing here keeps parameters from an earlier exchange win out of this request's
        // reports.
        if (extraReportParameter.size() > 0) {
            extraReportParameter.clear();
        }
        // Only the first comma-separated id is used, e.g. "abc,def" gives pid "abc"; an empty
        // entry is rejected by the isEmpty check below.
        String[] adIds = adPlatConfig.adIdVals.split(",");
        if (adIds.length < 1) return false;
        String pid = adIds[0];
        log("广告开始 pid : " + pid);
        if (TextUtils.isEmpty(pid)) return false;
        if (ctx == null || ((Activity) ctx).isFinishing()) return false;

        setCreativeId("");
        adNetWorkName = "";
        if (!WIn_2.getInstance().InitAtRequest()) return false;
        // The mediation provider is set on the SDK instance before initSDK runs, so loads made
        // after init use it.
        WIn_2.getInstance().getApplovinSdk(ctx).setMediationProvider("max");
        WIn_2.getInstance().initSDK(ctx, "", new WG_2.eanxJ_2() {
            @Override
            public void onInitSucceed(Object o) {
                // The init callback can arrive after the activity has finished, so the activity is
                // checked again before loading.
                if (ctx == null || ((Activity) ctx).isFinishing()) return;
                log("onInitSucceed");
                loadAd(pid);
            }

            @Override
            public void onInitFail(Object o) {
            }
        });
        // True only means the request started; success or failure comes later through the
        // listeners.
        return true;
    }


    private void loadAd(String pid) {
        //广告创建,正式请求广告的地方

        if (rewardedAd == null || !pid.equals(mPid)) {
            rewardedAd = MaxRewardedAd.getInstance(pid, (Activity) ctx);
            setAutoRetry();
        }

        mPid = pid;
        // Per-load values are reset so a failed or timed-out load does not report the previous
        // price.
        ecpm = 0;
        isTimeOutSuccess = false;
        rewardedAd.setAdReviewListener(new MaxAdReviewListener() {
            @Override
            public void onCreativeIdGenerated(@NonNull String creativeId, @NonNull MaxAd ad) {
                log("creativeId:" + creativeId);
                setCreativeId(creativeId);
            }
        });
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                log("  onAdClicked : ");
                notifyClickAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                log("  onAdDisplayFailed : ");
                notifyShowAdError(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                log(" onAdDisplayed");
                notifyVideoStarted();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                log(" onAdHidden");
                notifyCloseVideoAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                log("onAdLoadFailed: " + error.getMessage());
                // Failures after the timeout are ignored because requestTimeOut has already ended
                // this request.
                if (isTimeOut) return;
                if (ctx == null || ((Activity) ctx).isFinishing()) return;
                reportRequestAd();
                notifyRequestAdFail(error.getMessage());
            }

            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                log(" onAdLoaded");
                // Result handling is delayed 200 ms on the main looper, and the timeout and
                // activity are checked again inside because either can change during the delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isTimeOut) return;
                        if (ctx == null || ((Activity) ctx).isFinishing()) return;

                        // A null network name becomes "" because the string switch in
                        // setWFPlatformId throws NullPointerException on null.
                        final String networkName = maxAd.getNetworkName() != null ? maxAd.getNetworkName() : "";
                        log(" Video Loaded name : " + networkName + " pid " + maxAd.getNetworkPlacement());

                            //maxad唯一需要的adn报价的pid
                            childPlacementId = o0.oPL_2.getInstance()
                                    .getMaxBiddingReportPid(networkName, maxAd.getNetworkPlacement(), adzConfig, mPid, isBidding());
                            mVirIds = o0.oPL_2.getInstance().getMaxVirIdsByUnitid(childPlacementId, mPid);
                            ecpm = maxAd.getRevenue();
                            // isErrorMetaPrice always runs first and may raise ecpm. Example:
                            // revenue 0.002 from the matching network with a configured price of
                            // 0.005 sets ecpm to 0.005, and the filled-value event still carries
                            // the raw 0.002.
                            if (isErrorMetaPrice(networkName) || ecpm <= 0) {
                                reportFilledValueEvent(networkName, childPlacementId, maxAd.getRevenue());
                                adNetWorkName = networkName;
                            }

                            // The report flags and extra parameters are set before success is
                            // notified so the success report can use them.
                            setWFPlatformId(networkName);
                            notifyWFRequestAdSuccessWithTimeOut();
                            reportMaxBidPriceRequestSuccess(o0.mW_2.getMaxPriceSuccessPlat(maxAd, adzConfig, isBidding()), childPlacementId, mPid);
                    }
                }, 200);
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                log(" onUserRewarded");
                notifyVideoCompleted();
                notifyVideoRewarded("");
            }
        });

        //revenuelistener
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                log("onAdRevenuePaid ad " + ad);
                if (ad != null) {
                    double singleShowPrice = ad.getRevenue();
                    log("onAdRevenuePaid  singleShowPrice：" + singleShowPrice);

                    // The user-value group price is saved only for non-bidding configurations.
                    if(!isBidding()){
                        saveUserValueGroupPrice(singleShowPrice);
                    }

                    AdsManager.getInstance().ecpmCallBack(adzConfig.adzType, ad.getRevenue());
                    String adNetwork = ad.getNetworkName();
                    boolean isMaxPlat = false;
                    // Revenue from the two AppLovin network names is reported through
                    // reportAdvPrice, while other networks go through reportPrice keyed by their
                    // report pid.
                    if (TextUtils.equals(adNetwork, "AppLovin") || TextUtils.equals(adNetwork, "APPLOVIN_EXCHANGE")) {
                        isMaxPlat = true;
                    }
                    boolean canReportPrice = o0.mW_2.canReportPurchase(ad.getRevenue(), o0.mW_2.getAdzPlatByName(adNetwork), adzConfig.priceFilterMap);
                    String reportPid = miup_2.getReportPid(ad, adzConfig, isBidding());
                    if (canReportPrice && ad.getRevenue() > 0) {
                        // Revenue is scaled by one million before encoding, e.g. 0.0015 becomes
                        // 1500.0; nothing is sent when the revenue is zero or the price filter
                        // rejects it.
                        String price = hJg.tvA_2.BtRB((ad.getRevenue()) * 1000000);
                        if (isMaxPlat) {
                            reportAdvPrice(price, 1);
                        } else {
                            m0.OnbG_2.getInstance().reportPrice(reportPid, price, mPid);
                        }
                        reportUnionAdvPrice(price);
                    }

                    o0.jwkt_2.eanxJ_2 adsRevenueBean = new o0.jwkt_2.eanxJ_2(ad.getRevenue(), adPlatConfig.platId, adzConfig.adzCode, adNetwork, 0);
                    adsRevenueBean.setPrecisionTypeStr(ad.getRevenuePrecision());
                    // The bean is built now from this callback's values, and reportMaxValue adds
                    // the creative ids and rota data later.
                    reportMaxValue(adsRevenueBean, isMaxPlat, reportPid, canReportPrice);
                }
            }
        });


        rewardedAd.loadAd();
        setRotaRequestTime();
        reportUnionRequest();
    }

    private void reportMaxValue(final o0.jwkt_2.eanxJ_2 adsRevenueBean, final boolean isMaxPlat, final String reportPid, final boolean canReportPrice) {
        // The 2000 ms delay lets a creative id that arrives after the revenue callback still be
        // read, since creativeId is read when the runnable runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adsRevenueBean.setCreativeIdPrimary(creativeId);
                adsRevenueBean.setRotaMessage(adzConfig.setId, adzConfig.flowGroupId, adzConfig.rotaId);
                if (isMaxPlat) {
                    adsRevenueBean.setCreativeId(creativeId);
                } else {
                    adsRevenueBean.setCreativeId(m0.OnbG_2.getInstance().getCreativeId(reportPid));
                }

                adsRevenueBean.setShowType(WIn_2.getInstance().getShowType(adzConfig.reqOpzRule, reLoadTime, isTimeOutSuccess));
                o0.jwkt_2.getInstance().reportMaxAppPurchase(adsRevenueBean, canReportPrice);
            }
        }, 2000);
    }

    private void setAutoRetry() {
        if (rewardedAd != null) {
            // Auto-retries are disabled only when reqOpzRule is 168 or 777 and the custom
            // parameter auto_retry is exactly "1".
            if (adzConfig.reqOpzRule == 168 || adzConfig.reqOpzRule == 777) {
                if ("1".equals(adzConfig.customParams.get("auto_retry"))) {
                    rewardedAd.setExtraParameter("disable_auto_retries", "true");
                }
            }
        }
    }

    private boolean isErrorMetaPrice(String networkName) {
        // For the network name checked here, a price below the configured floor is raised to that
        // floor, and true marks the price as corrected.
        if (ecpm < adPlatConfig.price && "Facebook".equalsIgnoreCase(networkName)) {
            ecpm = adPlatConfig.price;
            return true;
        }
        return false;
    }

    private void setWFPlatformId(String networkName){
        switch (networkName){
            case "AppLovin":
                canReportData = true;
                reportRequestAd();
                break;
            // An exchange win reports under the exchange platform id, with the adapter's own
            // platform id passed as the parent.
            case "APPLOVIN_EXCHANGE":
                canReportData = true;
                extraReportParameter.put("platformId",getMaxExchangePlatId());
                extraReportParameter.put("isSubPlat", 3);
                extraReportParameter.put("pPlatId", adPlatConfig.platId);
                reportRequestAd();
                break;

            default:
                // Other networks turn off data reporting, and no request report is sent for them
                // here.
                canReportData = false;
                break;
        }
    }

    @Override
    public double getSDKPrice() {
        // This is 0 until a load completes, and it may hold the floor value set by
        // isErrorMetaPrice rather than the raw revenue.
        return ecpm;
    }

    @Override
    public String getAdNetworkName() {
        return adNetWorkName;
    }

    @Override
    public HashMap<String, Object> getExtraReportParameter() {
        return extraReportParameter;
    }

    @Override
    public Integer getMaxExchangePlatId() {
        return 805;
    }

    @Override
    public boolean isCanReportWFUserValueGroup() {
        return false;
    }


    @Override
    public boolean isCacheRequest() {
        return false;
    }




    private void log(String msg) {
    }
}
