/*
 * Wraps a Mintegral interstitial-video handler for the mediation framework. startRequestAd takes
 * the third comma-separated id as the unit id, passes the whole id string to SDK init, and on
 * success runs load on the UI thread. load creates or reuses an MBInterstitialVideoHandler bound
 * to the shared listener, and it either starts a load or reports success at once when an ad is
 * already ready. The listener turns SDK callbacks into framework notifications.
 * canReportVideoComplete is set when the ad shows and cleared before a show and on show failure,
 * and it decides whether a close also counts as completion and reward.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

/**
 * mintegral 全屏视频广告类
 */
public class MintegralInterstitialVideoAdapter extends u_2 {
    public static final int ADPLAT_ID = 241;
    /**
     * log prefixes this tag with the platform id.
     */
    private static String TAG = "------Mintegral Inters To Video ";

    private MBInterstitialVideoHandler videoHandler = null;

    private String mPid;
    /**
     * Written both in the show runnable and in listener callbacks, so it is volatile to keep its
     * latest value visible across those paths.
     */
    private volatile boolean canReportVideoComplete = false;

    @Override
    public boolean isLoaded() {
        return videoHandler != null && videoHandler.isReady();
    }

    public MintegralInterstitialVideoAdapter(Context ctx, h0.WM_2 adPlatConfig, h0.eanxJ_2 adzConfig, k0.jwkt_2 listener) {
        super(ctx, adPlatConfig, adzConfig, listener);
    }

    @Override
    public void startShowAd() {
        log(" startShowAd");

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared before each show so a flag left from an earlier show cannot grant a
                // reward for this one.
                canReportVideoComplete = false;
                if (videoHandler != null && videoHandler.isReady()) {
                    videoHandler.show();
                }
            }
        });
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");

        if (interstitialVideoListener != null) {
            interstitialVideoListener = null;
        }

        // The handler is unbound from the listener before it is dropped; load then builds a new
        // one.
        if (videoHandler != null) {
            videoHandler.setInterstitialVideoListener(null);
            videoHandler = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        finish();
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        String adIds[] = adPlatConfig.adIdVals.split(",");
        // At least three ids are needed, e.g. "a,b,c" gives unitid "c".
        if (adIds.length < 3) return false;
        final String unitid = adIds[2];
        log(" unitid: " + unitid);
        if (TextUtils.isEmpty(unitid) || ctx == null || ((Activity) ctx).isFinishing()) return false;

        c0.getInstance().initSDK(ctx, adPlatConfig.adIdVals, new WG_2.eanxJ_2() {
            @Override
            public void onInitSucceed(Object o) {
                load(unitid);
            }

            @Override
            public void onInitFail(Object o) {
                notifyRequestAdFail(String.valueOf(o));
            }
        });

        return true;
    }

    private void load(final String unitid) {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new handler is made only when none exists or the unit id changed, and mPid
                // records the unit for the next comparison.
                if (videoHandler == null || !unitid.equals(mPid)) {
                    videoHandler = new MBInterstitialVideoHandler(ctx, "", unitid);
                    videoHandler.setInterstitialVideoListener(interstitialVideoListener);
                }
                mPid = unitid;

                // An ad that is already cached reports success at once, using the handler's
                // request id as the creative id, without loading again.
                if (!videoHandler.isReady()) {
                    log("load noReady");
                    videoHandler.load();
                } else {
                    log("load isReady ");

                    String creativeId = videoHandler.getRequestId();
                    log("creativeId:" + creativeId);
                    setCreativeId(creativeId);
                    notifyRequestAdSuccess();
                }
            }
        });
    }

    private InterstitialVideoListener interstitialVideoListener = new InterstitialVideoListener() {
        @Override
        public void onLoadSuccess(MBridgeIds ids) {
            log("onLoadSuccess:" + ids.getUnitId());
        }

        @Override
        public void onVideoLoadFail(MBridgeIds ids, String errorMsg) {
            log("onVideoLoadFail:" + errorMsg);

            notifyRequestAdFail(errorMsg);
        }

        @Override
        public void onAdShow(MBridgeIds ids) {
            log("onAdShow");

            //开始播放视频后，记录可以上报视频播放完成事件
            canReportVideoComplete = true;
            notifyVideoStarted();
        }

        @Override
        public void onAdClose(MBridgeIds ids, RewardInfo info) {
            log("onAdClose:" + info.isCompleteView());

            //只有上报了视频播放回调，才需要上报奖励和视频完成
            if(canReportVideoComplete){
                notifyVideoCompleted();
                notifyVideoRewarded("");
            }

            notifyCloseVideoAd();
        }

        @Override
        public void onShowFail(MBridgeIds ids, String errorMsg) {
            log("onShowFail:" + errorMsg);

            // A failed show clears the flag and also sends a close, so the caller's show flow
            // still ends.
            canReportVideoComplete = false;
            notifyShowAdError(0, errorMsg);
            notifyCloseVideoAd();
        }

        @Override
        public void onVideoAdClicked(MBridgeIds ids) {
            log("onVideoAdClicked: " + ids.getUnitId());

            notifyClickAd();
        }

        @Override
        public void onVideoComplete(MBridgeIds ids) {
            log("onVideoComplete: " + ids.getUnitId());
        }

        @Override
        public void onEndcardShow(MBridgeIds ids) {
            log("onEndcardShow:" + ids.getUnitId());
        }

        @Override
        public void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo info) {
            log("onAdCloseWithIVReward  b :" + info.isCompleteView() + " i : " + ids.getUnitId());
        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
            log("onVideoLoadSuccess:" + mBridgeIds.getUnitId());
            // The success callback is checked against isReady, and a handler that is not ready is
            // reported as a failed request.
            if (videoHandler != null && videoHandler.isReady()) {
                String creativeId = videoHandler.getRequestId();
                log("creativeId:" + creativeId);
                setCreativeId(creativeId);

                notifyRequestAdSuccess();
            } else {
                notifyRequestAdFail("虽然返回成功，实际失败，重新请求");
            }
        }
    };

    private void log(String msg) {
        o0.CE_2.LogDByDebug(adPlatConfig.platId + TAG + msg);
    }

}
