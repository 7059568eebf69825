// Stand-in for the cytalin camera SDK preview module (com.cytalin.camerasdk.PhotoModule).
// There is no camera here, so no preview is shown and no preview frame is ever handed to the
// callback: init() records the screen in CameraUtil.sContext as the SDK does, and the lifecycle
// calls have no camera to open or release.
package com.cytalin.camerasdk;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.view.View;

import com.cytalin.camerasdk.utils.CameraUtil;

public class PhotoModule {

    public void init(Activity activity, View previewView) {
        CameraUtil.sContext = activity;
    }

    public void setPlaneMode(boolean planeMode, boolean mirror) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void setPreviewDataCallback(Camera.PreviewCallback callback, Handler handler) {
    }
}
