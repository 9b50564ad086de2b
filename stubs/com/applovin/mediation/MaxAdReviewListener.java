/*
 * Stand-in for AppLovin MAX's ad-review listener (an ad service).
 */
package com.applovin.mediation;

public interface MaxAdReviewListener {
    void onCreativeIdGenerated(String creativeId, MaxAd ad);
}
