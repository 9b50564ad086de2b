/*
 * Report-pid rules for MAX: AppLovin's networks report under the MAX unit, others under their
 * placement.
 */
package o0;

import com.jh.adapters.MaxRewardedAdapter;

public class oPL_2 {
    private static final oPL_2 instance = new oPL_2();

    public static oPL_2 getInstance() {
        return instance;
    }

    /**
     * The MAX platform id, 805 and a null or empty placement fall back to mPid; any other network,
     * an unknown name included, reports under its placement, e.g. Mintegral with "placement" gives
     * "placement".
     */
    public String getMaxBiddingReportPid(String networkName, String networkPlacement, h0.eanxJ_2 adzConfig, String mPid, boolean isBidding) {
        int plat = mW_2.getAdzPlatByName(networkName);
        if (plat == MaxRewardedAdapter.ADPLAT_ID || plat == 805 || networkPlacement == null || networkPlacement.isEmpty()) {
            return mPid;
        }
        return networkPlacement;
    }

    /**
     * Wraps the two ids as given, with no lookup.
     */
    public h0.OnbG_2 getMaxVirIdsByUnitid(String childPid, String mPid) {
        return new h0.OnbG_2(childPid, mPid);
    }
}
