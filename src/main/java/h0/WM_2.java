/*
 * A platform's config in an ad zone.
 */
package h0;

public class WM_2 {
    //逗号分隔的广告id
    public String adIdVals = "";
    //底价
    public double price;
    public int platId;
}
