package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the pay code: the order id as a CODE_128 bar code and as a QR code, black modules on
 * white. Returns null when the text cannot be encoded.
 */
public class QrCodeGenerator {

    private static final int BARCODE_WIDTH = 600;
    private static final int BARCODE_HEIGHT = 200;
    private static final int QRCODE_SIZE = 400;

    public static Bitmap encodeBarcode(String text) {
        try {
            return toBitmap(new Code128Writer().encode(text, BarcodeFormat.CODE_128, BARCODE_WIDTH, BARCODE_HEIGHT, null));
        } catch (WriterException e) {
            return null;
        }
    }

    public static Bitmap encodeQrcode(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return toBitmap(new QrCodeWriter().encode(text, BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE, hints));
        } catch (WriterException e) {
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
