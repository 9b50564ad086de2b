/*
 * An ad zone's config. priceFilterMap caps, per platform id, the revenue reported as a price.
 */
package h0;

import java.util.HashMap;
import java.util.Map;

public class eanxJ_2 {
    public int adzType;
    public String adzCode = "";
    public Map<String, Double> priceFilterMap = new HashMap<>();
    public int setId;
    public int flowGroupId;
    public int rotaId;
    public int reqOpzRule;
    public Map<String, String> customParams = new HashMap<>();
}
