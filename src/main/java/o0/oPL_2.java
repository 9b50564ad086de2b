/*
 * Report-pid rules for MAX: AppLovin's own networks report under the MAX unit, other networks
 * under their placement.
 */
package o0;

public class oPL_2 {
    private static final oPL_2 instance = new oPL_2();

    public static oPL_2 getInstance() {
        return instance;
    }

    public String getMaxBiddingReportPid(String networkName, String networkPlacement, h0.eanxJ_2 adzConfig, String mPid, boolean isBidding) {
        int plat = mW_2.getAdzPlatByName(networkName);
        if (plat == 760 || plat == 805 || networkPlacement == null || networkPlacement.isEmpty()) {
            return mPid;
        }
        return networkPlacement;
    }

    public h0.OnbG_2 getMaxVirIdsByUnitid(String childPid, String mPid) {
        return new h0.OnbG_2(childPid, mPid);
    }
}
