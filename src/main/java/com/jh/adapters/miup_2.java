/*
 * The report pid of a paid MAX ad.
 */
package com.jh.adapters;

import com.applovin.mediation.MaxAd;

public class miup_2 {
    public static String getReportPid(MaxAd ad, h0.eanxJ_2 adzConfig, boolean isBidding) {
        return o0.oPL_2.getInstance().getMaxBiddingReportPid(ad.getNetworkName(), ad.getNetworkPlacement(), adzConfig, ad.getAdUnitId(), isBidding);
    }
}
