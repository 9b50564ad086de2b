/*
 * Stand-in for AppLovin MAX's revenue listener (an ad service).
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
