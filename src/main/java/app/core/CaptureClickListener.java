/*
 * Dialog button handler that moves ID card capture to CameraActivity, passing the card side, the
 * save path and a camera choice, and then closes the dialog.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;

import com.sensetime.idcard.IDCardRecognizer;

/**
 * Switches from live scanning to taking a photo in CameraActivity. Request code 1 is handled in
 * IdCardScanActivity.onActivityResult.
 */
class CaptureClickListener implements DialogInterface.OnClickListener {

    final IdCardScanActivity activity;

    CaptureClickListener(IdCardScanActivity iIdCardScanActivity){
        activity = iIdCardScanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, CameraActivity.class);

        // Camera type is 1 for FRONT and 2 otherwise. IdCardScanActivity accepts only FRONT or
        // BACK, so 2 means the back side.
        intent.putExtra("camera_type",
                activity.scanMode == IDCardRecognizer.Mode.FRONT ? 1
                        : 2);

        intent.putExtra("image_path", activity.imagePath);
        intent.putExtra("default_camera", 0);
        // The scan activity stays open while the camera runs; its onActivityResult finishes it
        // when request code 1 comes back.
        activity.startActivityForResult(intent, 1);
        dialog.dismiss();

    }
}
