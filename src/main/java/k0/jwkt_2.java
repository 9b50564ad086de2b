/*
 * What the host implements, and hands to an adapter's constructor, to hear its outcomes.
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
