/*
 * The AppLovin MAX SDK manager.
 */
package com.jh.adapters;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class WIn_2 extends WG_2 {
    private static final WIn_2 instance = new WIn_2();

    public static WIn_2 getInstance() {
        return instance;
    }

    // MAX starts when the first request comes, not at app start.
    public boolean InitAtRequest() {
        return true;
    }

    public AppLovinSdk getApplovinSdk(Context ctx) {
        return AppLovinSdk.getInstance(ctx);
    }

    @Override
    protected void startSDK(Context ctx, String adIdVals) {
        getApplovinSdk(ctx).initializeSdk(new Runnable() {
            @Override
            public void run() {
                onStartResult(true, null);
            }
        });
    }

    // How the shown ad was requested: 0 without a request rule, 3 loaded after its time-out, 2 by
    // a reload after a close, 1 by the first request.
    public int getShowType(int reqOpzRule, int reLoadTime, boolean isTimeOutSuccess) {
        if (reqOpzRule <= 0) return 0;
        if (isTimeOutSuccess) return 3;
        return reLoadTime > 0 ? 2 : 1;
    }
}
