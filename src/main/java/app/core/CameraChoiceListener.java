/*
 * Opens CameraActivity for a result (request code 1) when a dialog button is pressed, passing the
 * scan activity's side and image path, then dismisses the dialog.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;

import com.sensetime.idcard.IDCardRecognizer;

/**
 * 点击对话框按钮后打开相机拍摄证件
 */
class CameraChoiceListener implements DialogInterface.OnClickListener {
	private final IdCardScanActivity activity;

	CameraChoiceListener(IdCardScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int select) {

		Intent intent = new Intent(activity, CameraActivity.class);
		// camera_type is 1 for FRONT mode and 2 for any other mode, including BACK.
		intent.putExtra("camera_type",
				activity.scanMode == IDCardRecognizer.Mode.FRONT ? 1
						: 2);
		intent.putExtra("image_path", activity.imagePath);
		intent.putExtra("default_camera", 0);
		activity.startActivityForResult(intent, 1);
		dialogInterface.dismiss();
	}
}
