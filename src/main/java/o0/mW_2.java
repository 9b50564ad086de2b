/*
 * Platform ids by network name, and the price filter rule.
 */
package o0;

import com.applovin.mediation.MaxAd;
import com.jh.adapters.MaxRewardedAdapter;
import com.jh.adapters.MintegralInterstitialVideoAdapter;

import java.util.Map;

public class mW_2 {
    public static int getAdzPlatByName(String networkName) {
        if ("AppLovin".equals(networkName)) return MaxRewardedAdapter.ADPLAT_ID;
        if ("APPLOVIN_EXCHANGE".equals(networkName)) return 805;
        if ("Mintegral".equals(networkName)) return MintegralInterstitialVideoAdapter.ADPLAT_ID;
        return 0;
    }

    // The platform that won a MAX load; a network without an id of its own counts as MAX.
    public static int getMaxPriceSuccessPlat(MaxAd ad, h0.eanxJ_2 adzConfig, boolean isBidding) {
        int plat = getAdzPlatByName(ad.getNetworkName());
        return plat == 0 ? MaxRewardedAdapter.ADPLAT_ID : plat;
    }

    // A revenue above the platform's cap in priceFilterMap is not reported as a price.
    public static boolean canReportPurchase(double revenue, int plat, Map<String, Double> priceFilterMap) {
        Double cap = priceFilterMap.get(String.valueOf(plat));
        return cap == null || revenue <= cap;
    }
}
