/*
 * Stand-in for AppLovin MAX's ad (an ad service): the values of one filled ad, given by the host.
 */
package com.applovin.mediation;

/**
 * A plain class built from fixed values in this stub, whereas the AppLovin SDK's MaxAd is an
 * interface implemented by the SDK.
 */
public class MaxAd {
    private final String adUnitId;
    private final String networkName;
    private final String networkPlacement;
    private final double revenue;
    private final String revenuePrecision;
    private final String creativeId;

    public MaxAd(String adUnitId, String networkName, String networkPlacement, double revenue, String revenuePrecision, String creativeId) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.networkPlacement = networkPlacement;
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
        this.creativeId = creativeId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacement() {
        return networkPlacement;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getRevenuePrecision() {
        return revenuePrecision;
    }

    public String getCreativeId() {
        return creativeId;
    }
}
