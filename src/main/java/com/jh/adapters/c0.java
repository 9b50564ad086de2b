/*
 * The Mintegral SDK manager: app id and app key are the first two of the ids.
 */
package com.jh.adapters;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeSDK;

/**
 * Shared Mintegral manager; its WG_2 state means the SDK start is shared by every Mintegral
 * adapter in the process.
 */
public class c0 extends WG_2 {
    private static final c0 instance = new c0();

    public static c0 getInstance() {
        return instance;
    }

    @Override
    protected void startSDK(Context ctx, String adIdVals) {
        // split drops trailing empty strings, so "app-id," yields one id and an empty app key, and
        // "app-id,,j5" yields an empty key at index 1.
        String[] ids = adIdVals.split(",");
        MBridgeSDK.init(ctx, ids[0], ids.length > 1 ? ids[1] : "", new MBridgeSDK.InitListener() {
            @Override
            public void onInitSuccess() {
                onStartResult(true, null);
            }

            @Override
            public void onInitFail(String error) {
                // started stays false after a failure, so the next initSDK call starts the SDK
                // again.
                o0.CE_2.LogDByDebug("Mintegral init fail: " + error);
                onStartResult(false, error);
            }
        });
    }
}
