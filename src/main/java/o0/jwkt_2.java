/*
 * The revenue report of a paid impression.
 */
package o0;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared reporter for paid MAX impressions; each call logs one "max_purchase" line.
 */
public class jwkt_2 {
    private static final jwkt_2 instance = new jwkt_2();

    public static jwkt_2 getInstance() {
        return instance;
    }

    public void reportMaxAppPurchase(eanxJ_2 bean, boolean canReportPrice) {
        // Prints the map in LinkedHashMap form, then the flag, e.g. "max_purchase {revenue=0.002,
        // platId=760, …} canReportPrice=true".
        CE_2.LogReport("max_purchase", bean.values + " canReportPrice=" + canReportPrice);
    }

    public static class eanxJ_2 {
        /**
         * Insertion order fixes the field order of the log line: the five constructor values
         * first, then setters in call order; calling a setter again replaces its value but keeps
         * its place.
         */
        private final Map<String, Object> values = new LinkedHashMap<>();

        public eanxJ_2(double revenue, int platId, String adzCode, String networkName, int adType) {
            values.put("revenue", revenue);
            values.put("platId", platId);
            values.put("adzCode", adzCode);
            values.put("network", networkName);
            values.put("adType", adType);
        }

        public void setPrecisionTypeStr(String precisionType) {
            values.put("precision", precisionType);
        }

        public void setCreativeIdPrimary(String creativeIdPrimary) {
            values.put("creativeIdPrimary", creativeIdPrimary);
        }

        public void setCreativeId(String creativeId) {
            values.put("creativeId", creativeId);
        }

        public void setRotaMessage(int setId, int flowGroupId, int rotaId) {
            // Zero ids print as "rota=0/0/0".
            values.put("rota", setId + "/" + flowGroupId + "/" + rotaId);
        }

        public void setShowType(int showType) {
            values.put("showType", showType);
        }
    }
}
