package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The image picker ImagePickerImpl starts: without a source image it lets the user pick one from
 * the gallery; the image is then cut to the requested aspect (aspectX:aspectY, centred) and written
 * as JPEG to the EXTRA_OUTPUT file, whose uri is the result. A cancelled pick returns RESULT_CANCELED.
 */
public class PickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    Uri mSourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSourceUri = getIntent().getData();
        if (mSourceUri == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        } else {
            loadSourceUri();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSourceUri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        new ExitClickListener5(this).onClick(null);
    }

    /** Cuts the source image to the requested aspect and writes it to the output file. */
    void loadSourceUri() {
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int aspectX = getIntent().getIntExtra("aspectX", 0);
        int aspectY = getIntent().getIntExtra("aspectY", 0);
        try (InputStream in = getContentResolver().openInputStream(mSourceUri);
             OutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if (width * aspectY > height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                        (bitmap.getHeight() - height) / 2, width, height);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (Exception e) {
            Logger2.error("PickerActivity", "Cannot read the picked image", e);
            setResult(RESULT_CANCELED, new Intent());
        }
        done();
    }

    void done() {
        finish();
    }
}
