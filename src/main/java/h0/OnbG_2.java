/*
 * The virtual ids of a MAX load: the report pid and the MAX unit it came from.
 */
package h0;

public class OnbG_2 {
    public final String childPid;
    public final String unitId;

    public OnbG_2(String childPid, String unitId) {
        this.childPid = childPid;
        this.unitId = unitId;
    }
}
