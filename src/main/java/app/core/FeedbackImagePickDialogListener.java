/*
 * Handles the image-source dialog on the feedback screen. Option 0 requests camera and storage
 * permissions with a CameraCaptureTask. Any other option requests storage permission with a
 * GalleryPickTask. Each task holds this listener so it can reach the activity.
 */
package app.core;

import android.content.DialogInterface;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackImagePickDialogListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    public FeedbackImagePickDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // First option takes a photo, any other picks one from the gallery
        if (which == 0) {
            PermissionHelper.request(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new CameraCaptureTask(this));
        } else {
            PermissionHelper.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new GalleryPickTask(this));
        }
        // Dismissal follows the request call on both branches.
        dialogInterface.dismiss();
    }
}
