// Stand-in for the Baidu mobile statistics SDK (com.baidu.mobstat.StatService).
// The SDK only collects page and event timings for Baidu's server; with no server here, the calls
// are accepted and nothing is sent or kept.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
    }
}
