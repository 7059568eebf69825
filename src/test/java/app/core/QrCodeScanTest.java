package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The QR scan (the camera's picture read by the app's QR reader) over the codes the pay-code generator draws:
 * the barcode copy's round trip, its error correction and its own error.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanTest {

    private Activity activity;
    private ActivityStarter scanner;
    private final String[] outcome = new String[2];
    private final ImageResultCallback callback = new ImageResultCallback() {
        @Override
        public void onSuccess(ImageResult imageResult) {
            outcome[0] = imageResult.getResult();
        }

        @Override
        public void onError(String message) {
            outcome[1] = message;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        scanner = ActivityStarterFactory.create(activity);
    }

    private void scan(Bitmap picture) {
        Intent data = new Intent();
        if (picture != null) {
            data.putExtra("data", picture);
        }
        scanner.handleActivityResult(81, Activity.RESULT_OK, data, callback);
    }

    @Test
    public void scanningReadsTheCodeTheGeneratorDrew() {
        scanner.start();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());

        String code = "mucfcapp://paycode?orderNo=20261216000123&amount=128.00";
        scan(QrCodeGenerator.encodeQrcode(code));
        assertEquals(code, outcome[0]);
    }

    @Test
    public void errorCorrectionReadsADamagedCode() {
        Bitmap picture = QrCodeGenerator.encodeQrcode("支付码 6214830000001234");
        assertNotNull(picture);
        // a blot in the data area, away from the three finder patterns
        int size = picture.getWidth();
        for (int y = size / 2; y < size / 2 + size / 30; y++) {
            for (int x = size / 2; x < size / 2 + size / 30; x++) {
                picture.setPixel(x, y, picture.getPixel(x, y) == Color.BLACK ? Color.WHITE : Color.BLACK);
            }
        }
        scan(picture);
        assertEquals("支付码 6214830000001234", outcome[0]);
    }

    @Test
    public void aPictureWithoutACodeOrNoPictureIsReported() {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scan(blank);
        assertEquals("未识别到二维码", outcome[1]);

        outcome[1] = null;
        scan(null);
        assertEquals("未获取到图片", outcome[1]);
    }
}
