package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Gets one picture for CameraPlugin: from the camera, from the album, or from a chooser offering
 * both. The outcome reaches the callback once the host passes the activity result in.
 */
public class CameraHelper {
    private static final int REQUEST_CAMERA = 301;
    private static final int REQUEST_ALBUM = 302;
    private static final int REQUEST_ALL = 303;

    public enum SourceType {
        CAMERA, ALBUM, ALL
    }

    public interface HelperCallback {
        void onImagePicked(String filePath);

        void onCancel();

        void onError();
    }

    private Activity activity;
    private HelperCallback callback;
    private File photoFile;

    public CameraHelper(Activity activity, HelperCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void launch(SourceType sourceType) {
        try {
            if (sourceType == SourceType.CAMERA) {
                activity.startActivityForResult(captureIntent(), REQUEST_CAMERA);
            } else if (sourceType == SourceType.ALBUM) {
                activity.startActivityForResult(albumIntent(), REQUEST_ALBUM);
            } else {
                Intent chooser = Intent.createChooser(albumIntent(), null);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent()});
                activity.startActivityForResult(chooser, REQUEST_ALL);
            }
        } catch (ActivityNotFoundException e) {
            Logger2.error("CameraHelper", e);
            callback.onError();
        }
    }

    private Intent captureIntent() {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        return intent;
    }

    private Intent albumIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Results of other request codes are left alone. A picked image comes back as the intent's
     * data; a photo is written to the file handed to the camera.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_ALL) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        String path = null;
        if (data != null && data.getData() != null) {
            path = UriPathResolver.getPath(activity, data.getData());
        } else if (photoFile != null && photoFile.exists()) {
            path = photoFile.getAbsolutePath();
        }
        if (TextUtils.isEmpty(path)) {
            callback.onError();
        } else {
            callback.onImagePicked(path);
        }
    }
}
