/*
 * Opens a picker over external image media with request code 1 when its cancel() hook runs.
 * FeedbackImagePickDialogListener passes it to PermissionHelper.request for the gallery option. If
 * no picker app exists, a toast is shown instead.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

class GalleryPickTask extends PluginBase {
    final FeedbackImagePickDialogListener outer;

    GalleryPickTask(FeedbackImagePickDialogListener listener) {
        this.outer = listener;
    }

    @Override
    public void cancel() {
        try {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.outer.activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            this.outer.activity.showToast("未找到相册");
        }
    }
}
