package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * QR scanning for QrcodeActivity: start() asks the camera app for a picture, and
 * handleActivityResult reads the QR code in the returned picture with the app's QR reader. The text and the
 * picture go to the callback; a missing picture or one without a readable code goes to onError.
 */
class DefaultActivityStarter implements ActivityStarter {
    static final int REQUEST_SCAN = 81;

    final Activity activity;

    DefaultActivityStarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_SCAN);
    }

    @Override
    public void handleActivityResult(int reqCode, int resultCode, Intent data, ImageResultCallback callback) {
        if (reqCode != REQUEST_SCAN) {
            return;
        }
        Bitmap bitmap = null;
        if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bitmap = (Bitmap) data.getExtras().get("data");
        }
        if (bitmap == null) {
            callback.onError("未获取到图片");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            DecodeResult result = new QrCodeReader().decode(
                    new BinaryBitmap(new AdaptiveBinarizer(new PixelLuminance(width, height, pixels))), null);
            callback.onSuccess(new ImageResult(result.getText(), bitmap, width, height));
        } catch (Exception e) {
            callback.onError("未识别到二维码");
        }
    }

    /** The grey values of ARGB pixels (green weighted twice, as the eye sees it). */
    static class PixelLuminance extends LuminanceSource {
        private final byte[] grey;

        PixelLuminance(int width, int height, int[] pixels) {
            super(width, height);
            grey = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                grey[i] = (byte) ((((p >> 16) & 0xff) + 2 * ((p >> 8) & 0xff) + (p & 0xff)) / 4);
            }
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            if (row == null || row.length < getWidth()) {
                row = new byte[getWidth()];
            }
            System.arraycopy(grey, y * getWidth(), row, 0, getWidth());
            return row;
        }

        @Override
        public byte[] getMatrix() {
            return grey;
        }
    }
}
