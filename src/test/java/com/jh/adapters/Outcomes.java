/*
 * The host's listener in the example and the tests: keeps, and may print, each outcome it hears.
 */
package com.jh.adapters;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each callback into a short string in heard, so tests compare the whole sequence in order.
 */
class Outcomes implements k0.jwkt_2 {
    /**
     * Package-private so tests in the same package read it directly.
     */
    final List<String> heard = new ArrayList<>();
    private final boolean print;

    Outcomes(boolean print) {
        this.print = print;
    }

    /**
     * Records first, then prints with the adapter's class name, e.g. "MaxRewardedAdapter:
     * success".
     */
    private void hear(u_2 adapter, String outcome) {
        heard.add(outcome);
        if (print) System.out.println(adapter.getClass().getSimpleName() + ": " + outcome);
    }

    @Override
    public void onReceiveAdSuccess(u_2 adapter) {
        hear(adapter, "success");
    }

    @Override
    public void onReceiveAdFailed(u_2 adapter, String error) {
        // e.g. "fail time out" or "fail no fill".
        hear(adapter, "fail " + error);
    }

    @Override
    public void onClickAd(u_2 adapter) {
        hear(adapter, "click");
    }

    @Override
    public void onShowAdError(u_2 adapter, int code, String error) {
        // e.g. "show error -23 display failed".
        hear(adapter, "show error " + code + " " + error);
    }

    @Override
    public void onVideoStarted(u_2 adapter) {
        hear(adapter, "started");
    }

    @Override
    public void onVideoCompleted(u_2 adapter) {
        hear(adapter, "completed");
    }

    @Override
    public void onVideoRewarded(u_2 adapter, String reward) {
        // The reward string is dropped; only "rewarded" is kept.
        hear(adapter, "rewarded");
    }

    @Override
    public void onCloseAd(u_2 adapter) {
        hear(adapter, "close");
    }
}
