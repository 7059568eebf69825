/*
 * Launches the system camera so it writes a photo to a new file. The ImagePicker supplies the
 * file, the launch target chosen by its sourceType, and the static photoUri that records where the
 * image will be saved.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

class CaptureImageTask extends PluginBase {
    final ImagePicker imagePicker;
    CaptureImageTask(ImagePicker imagePicker) {
        this.imagePicker = imagePicker;
    }

    @Override
    public void cancel() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If creating the file fails, the error is logged and the intent is still sent without
        // EXTRA_OUTPUT, and photoUri keeps its earlier value.
        try {
            File photoFile = imagePicker.createImageFile();
            ImagePicker.photoUri = Uri.fromFile(photoFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ImagePicker.photoUri);
        } catch (IOException e) {
            Logger2.error("UserAvatarManager", e);
        }
        // Only source types 1, 2 and 3 launch anything; any other value leaves the intent unsent.
        // Each branch uses request code 101.
        switch (imagePicker.sourceType) {
            case 1: // Activity context
                imagePicker.mActivity.startActivityForResult(captureIntent, 101);
                break;
            case 2: // Support Fragment
                imagePicker.supportFragment.startActivityForResult(captureIntent, 101);
                break;
            case 3: // Framework Fragment
                imagePicker.frameworkFragment.startActivityForResult(captureIntent, 101);
        }
    }
}
