/*
 * What the host (the mediation core or the app) implements to hear an adapter's outcomes; it is
 * handed to the adapter's constructor.
 */
package k0;

import com.jh.adapters.u_2;

public interface jwkt_2 {
    void onReceiveAdSuccess(u_2 adapter);

    void onReceiveAdFailed(u_2 adapter, String error);

    void onClickAd(u_2 adapter);

    void onShowAdError(u_2 adapter, int code, String error);

    void onVideoStarted(u_2 adapter);

    void onVideoCompleted(u_2 adapter);

    void onVideoRewarded(u_2 adapter, String reward);

    void onCloseAd(u_2 adapter);
}
