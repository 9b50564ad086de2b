/*
 * Keeps the bidding price saved at show per report pid for that pid's price report.
 */
package m0;

import java.util.HashMap;
import java.util.Map;

public class OnbG_2 {
    private static final OnbG_2 instance = new OnbG_2();
    private final Map<String, String> biddingPrices = new HashMap<>();

    public static OnbG_2 getInstance() {
        return instance;
    }

    public void saveBiddingPrice(String pid, double adPrice, double losePrice, int losePlat) {
        biddingPrices.put(pid, "adPrice=" + adPrice + " losePrice=" + losePrice + " losePlat=" + losePlat);
    }

    public void reportPrice(String reportPid, String price, String mPid) {
        o0.CE_2.LogReport("price", "pid=" + reportPid + " price=" + price + " mPid=" + mPid + " " + biddingPrices.get(reportPid));
    }

    // No creative id is saved for a pid in this library, so none is known.
    public String getCreativeId(String pid) {
        return "";
    }
}
