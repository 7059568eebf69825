// Stand-in for the cytalin camera SDK helper (com.cytalin.camerasdk.utils.CameraUtil): the context
// of the screen the camera works for, set by PhotoModule.init and cleared by the app.
package com.cytalin.camerasdk.utils;

import android.content.Context;

public class CameraUtil {
    public static Context sContext;
}
