/*
 * Launches PickerActivity to pick or crop a square JPEG image and turns the returned result into a
 * file path for a ResultCallback6. start and crop both configure the intent with the same extras
 * and an output file Uri. They then start it from the framework fragment, the support fragment or
 * the activity, in that order of preference, so that host's result handler receives it.
 * handleResult should be given that handler's arguments, and it ignores request codes other than
 * the two used here.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class ImagePickerImpl implements ImageAction {
    private Activity mActivity;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ImagePickerImpl(Activity activity) {
        this.mActivity = activity;
    }

    public ImagePickerImpl(android.support.v4.app.Fragment fragment) {
        this.supportFragment = fragment;
        // The fragment should already be attached, since its activity is taken now and used later
        // for intents and cache directories.
        this.mActivity = this.supportFragment.getActivity();
    }

    public ImagePickerImpl(android.app.Fragment fragment) {
        this.fragment = fragment;
        this.mActivity = this.fragment.getActivity();
    }

    @Override
    public void start() {
        Intent intent = new Intent(mActivity, PickerActivity.class);
        configureIntent(intent);

        // 6019: request code for picking
        if (null != fragment) {
            fragment.startActivityForResult(intent, 6019);
        } else if (null != supportFragment) {
            supportFragment.startActivityForResult(intent, 6019);
        } else {
            mActivity.startActivityForResult(intent, 6019);
        }

    }

    private void configureIntent(Intent intent) {
        // Set aspect ratio
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // Set output format to jpg
        intent.putExtra("outputFormat", "jpg");

        // No need to return data
        intent.putExtra("return-data", false);

        // Create output file
        File outputFile = createTempImageFile();

        // Set output file to cache directory
        if (null == outputFile) {
            // This is the fallback when no temp file can be created in the external cache: the
            // file is named from the current time in milliseconds and placed in the internal cache
            // directory.
            outputFile = new File(mActivity.getCacheDir().getAbsolutePath()
                    + "/" + System.currentTimeMillis() + ".jpg");
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
    }

    @Override
    public void crop(Uri source) {
        // The intent carries the crop action string and the source Uri but is still targeted
        // explicitly at PickerActivity.
        final Intent intent = new Intent("com.android.camera.action.CROP", source, mActivity, PickerActivity.class);
        configureIntent(intent);

        // 6020: request code for cropping
        if (null != fragment) {
            fragment.startActivityForResult(intent, 6020);
        } else if (null != supportFragment) {
            supportFragment.startActivityForResult(intent, 6020);
        } else {
            mActivity.startActivityForResult(intent, 6020);
        }
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data, ResultCallback6 applier) {
        if (6019 != requestCode && 6020 != requestCode) {
            return;
        }

        // A cancelled or failed request still calls back, with null.
        if (resultCode != Activity.RESULT_OK) {
            applier.onResult(null);
            return;
        }

        if (null == data) {
            applier.onResult(null);
        } else {
            // The path comes from the Uri in the returned intent, not from the output file placed
            // in the extras.
            Uri outputUri = data.getData();
            applier.onResult(outputUri.getPath());
        }
    }

    private File createTempImageFile() {
        try {
            return File.createTempFile("temp", ".jpg", mActivity.getExternalCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

}
