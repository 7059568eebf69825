/*
 * Lets an Activity or Fragment host choose a picture through a two-item sheet labelled album and
 * camera. Permission requests continue into task objects that are given this picker. The host must
 * pass its onActivityResult calls here; each result goes first to an ImageAction delegate built
 * for the host type. A camera result under request code 101 is then turned into a Uri and handed
 * to the delegate's crop.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePicker {
    PickerCallback host;
    Activity mActivity;
    Fragment supportFragment;
    android.app.Fragment frameworkFragment;
    ImageAction delegate;

    /**
     * The host must be an Activity, a support Fragment or a framework Fragment. Anything else
     * leaves sourceType 0 and the activity, context and delegate null. A fragment must already be
     * attached, because getActivity is read only once, here.
     */
    public ImagePicker(PickerCallback host) {
        this.host = host;

        if (this.host instanceof Activity) {
            this.mActivity = (Activity) this.host;
            this.sourceType = 1;
            this.delegate = ImagePicker2.create(mActivity);
        } else if (this.host instanceof Fragment) {
            this.supportFragment = (Fragment) this.host;
            this.mActivity = this.supportFragment.getActivity();
            this.sourceType = 2;
            this.delegate = ImagePicker2.create((Fragment) this.host);
        } else  if (this.host instanceof android.app.Fragment) {
            this.frameworkFragment = (android.app.Fragment) this.host;
            this.mActivity = this.frameworkFragment.getActivity();
            this.sourceType = 3;
            this.delegate = ImagePicker2.create2((android.app.Fragment) this.host);
        }

        this.mContext = mActivity;
    }

    private Context mContext;
    int sourceType = 0;

    public void showPickDialog() {
        new ActionSheetBuilder(mContext)
                .styleDefault()
                .addItem("相册", ActionSheetBuilder.DialogColor.Red, new RefreshStateListenerImpl(this))
                .addItem("拍照", ActionSheetBuilder.DialogColor.Red, new PageChangeListener(this))
                .show();
    }

    public interface PickerCallback {
        void onResult(@Nullable String picFilePath);
    }

    final void requestWritePermission() {
        PermissionHelper.request(
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                new StateStartTask(this));
    }

    final void requestCameraPermission() {
        PermissionHelper.request(
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                new CaptureImageTask(this));
    }

    /**
     * Builds only the path, JPEG_ plus a timestamp to the second plus _.jpg, without creating the
     * file, so two calls in the same second give the same path. If Pictures is missing and cannot
     * be made, DCIM is used; mkdir creates only the last directory level.
     */
    final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (!imagesDir.exists()) {
            if (!imagesDir.mkdir()) {
                imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                if (!imagesDir.exists()) {
                    imagesDir.mkdir();
                }
            }
        }

        // 对临时文件命名
        return new File(imagesDir.getAbsolutePath(), imageFileName + ".jpg");
    }

    /**
     * Static, so one value is shared by every picker in the process.
     */
    static Uri photoUri;
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.handleResult(requestCode, resultCode, data, new StringCallbackAdapter(this));
        // 拍照
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (photoUri != null) {
                dispatchResult(photoUri);
            } else {
                // With no photoUri the bitmap comes from the data extra, so data must be non-null
                // on this path. insertImage returns null when the store fails, and the write
                // permission is requested then.
                Bundle extras = data.getExtras();
                Bitmap bitmap = (Bitmap) extras.get("data");
                // From the bitmap.
                String msg = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                        bitmap, null, null);
                if (msg != null) {
                    dispatchResult(Uri.parse(msg));
                } else {
                    requestWritePermission();
                }
            }
        }

    }

    /**
     * All three host kinds crop the same way; sourceType 0 does nothing.
     */
    private void dispatchResult(Uri uri) {
        switch (sourceType) {
            case 1:
                delegate.crop(uri);
                break;

            case 2:
                delegate.crop(uri);
                break;

            case 3:
                delegate.crop(uri);
                break;
        }
    }

}
