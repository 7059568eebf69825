/*
 * Starts the system camera to capture a feedback image when its cancel() hook runs.
 * FeedbackImagePickDialogListener passes it to PermissionHelper.request for the camera option. It
 * stores a new image path on the activity, asks the camera to write the photo there, and starts it
 * with request code 2.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

import java.io.File;

class CameraCaptureTask extends PluginBase {
    final FeedbackImagePickDialogListener outer;

    CameraCaptureTask(FeedbackImagePickDialogListener listener) {
        this.outer = listener;
    }

    @Override
    public void cancel() {
        try {
            // The path is stored first and then read back to build the output Uri, so the camera
            // writes to the same file the activity has recorded.
            FeedbackActivity.setCameraPath(this.outer.activity, StringUtils.createImagePath());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", Uri.fromFile(new File(FeedbackActivity.getCameraPath(this.outer.activity))));
            this.outer.activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            this.outer.activity.showToast("未找到相机");
        }
    }
}
