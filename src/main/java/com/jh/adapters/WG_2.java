/*
 * Base of the SDK managers: starts a network SDK once and answers every listener that waits for it.
 */
package com.jh.adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class WG_2 {
    public interface eanxJ_2 {
        void onInitSucceed(Object o);

        void onInitFail(Object o);
    }

    private boolean started = false;
    private boolean starting = false;
    private final List<eanxJ_2> waiting = new ArrayList<>();

    public void initSDK(Context ctx, String adIdVals, eanxJ_2 listener) {
        if (started) {
            listener.onInitSucceed(null);
            return;
        }
        waiting.add(listener);
        if (starting) return;
        starting = true;
        startSDK(ctx, adIdVals);
    }

    // Starts the network SDK, which ends by calling onStartResult.
    protected abstract void startSDK(Context ctx, String adIdVals);

    protected void onStartResult(boolean success, Object o) {
        started = success;
        starting = false;
        List<eanxJ_2> listeners = new ArrayList<>(waiting);
        waiting.clear();
        for (eanxJ_2 listener : listeners) {
            if (success) {
                listener.onInitSucceed(o);
            } else {
                listener.onInitFail(o);
            }
        }
    }
}
