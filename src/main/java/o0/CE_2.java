/*
 * The library's logging: each report is one android.util.Log line under REPORT_TAG.
 */
package o0;

import android.util.Log;

public class CE_2 {
    public static final String REPORT_TAG = "AdReport";
    private static final String TAG = "AdDebug";

    public static void LogDByDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void LogReport(String name, String values) {
        Log.i(REPORT_TAG, name + " " + values);
    }
}
