/*
 * Stand-in for the Mintegral SDK's start (an ad service): it starts with a non-empty app id and
 * app key and reports on the main looper.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MBridgeSDK {
    public interface InitListener {
        void onInitSuccess();

        void onInitFail(String error);
    }

    public static void init(Context context, String appId, String appKey, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                listener.onInitFail("app id and app key are needed");
            } else {
                listener.onInitSuccess();
            }
        });
    }
}
