// Stand-in for the cytalin camera SDK log helper (com.cytalin.camerasdk.utils.LogUtil); writes to
// android.util.Log.
package com.cytalin.camerasdk.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
