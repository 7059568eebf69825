package app.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.sensetime.card.CardActivity;
import com.sensetime.idcard.IDCard;
import com.zl.fqbao.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device plugins a credit application page calls: ID scan, liveness, camera; each answer back to the page. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(shadows = AttachedWebViewShadow.class)
public class DevicePluginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Grants or denies permissions the way the user's settings would. PermissionHelper asks the application it first
     * saw (one per process on a device; here the first test's), the screens ask the current one: both are set.
     */
    static void permit(boolean granted, String... permissions) {
        for (Application a : new Application[]{RuntimeEnvironment.getApplication(),
                (Application) PermissionHelper.getApplicationContext()}) {
            if (granted) {
                shadowOf(a).grantPermissions(permissions);
            } else {
                shadowOf(a).denyPermissions(permissions);
            }
        }
    }

    static Bitmap picture(int color) {
        Bitmap b = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The screen the plugin opened for a result, run to its end, and its result handed back to the page. */
    static <A extends Activity> A runForResult(H5PlusActivity page, Class<A> screen) {
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        A opened = Robolectric.buildActivity(screen, asked.intent).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    static void giveBack(H5PlusActivity page, Activity screen, int requestCode) {
        ShadowActivity s = shadowOf(screen);
        page.onActivityResult(requestCode, s.getResultCode(), s.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scanningAnIdFrontAnswersTheReadingWithItsImage() {
        permit(true, Manifest.permission.CAMERA);
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"IdScannerPlugin\",\"startScanIdFront\",false,[\"munacallback1\"]]");
        IDCard card = new IDCard(IDCard.Side.FRONT);
        card.setFront("张三", "男", "汉", "1990", "01", "01", "北京市东城区", "110101199001011234");
        CardActivity.setReading(card, picture(Color.GRAY), null);
        IdCardScanActivity scanner = runForResult(page, IdCardScanActivity.class);
        assertTrue(scanner.isFinishing());
        giveBack(page, scanner, 42);
        String js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback1'") && js.contains("result.status = 0;"));
        assertTrue(js, js.contains("\"idNo\":\"110101199001011234\"") && js.contains("\"name\":\"张三\""));
        assertTrue(js, js.contains("\"image\":\"\\/9j\\/"));
    }

    static final String DENIED = "{\"errCode\":2,\"errMsg\":\"权限拒绝\"}";
    static final String CANCELLED = "{\"errCode\":1,\"errMsg\":\"用户取消\"}";

    static void assertError(String js, String callbackId, String error) {
        assertTrue(js, js.contains("result.status = 10008;") && js.contains("result.message = " + error + ";")
                && js.contains("'" + callbackId + "'"));
    }

    /** The system's permission prompt the app opened (from the application PermissionHelper holds), answered "deny". */
    static void denyThePrompt() {
        Intent prompt = shadowOf((Application) PermissionHelper.getApplicationContext()).getNextStartedActivity();
        assertEquals(PermissionHelpActivity.class.getName(), prompt.getComponent().getClassName());
        PermissionHelpActivity helper = Robolectric.buildActivity(PermissionHelpActivity.class, prompt).setup().get();
        String[] asked = prompt.getStringArrayExtra("permissions");
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        helper.onRequestPermissionsResult(prompt.getIntExtra("requestCode", 0), asked, denied);
        ShadowLooper.idleMainLooper();
    }

    /**
     * First in the class: PermissionHelper opens the prompt from the application it first saw (one per process on a
     * device), which the host records only while that application is the current one.
     */
    @Test
    public void aDeniedPermissionIsAnsweredWithThePluginsError() {
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        permit(false, Manifest.permission.CAMERA);
        H5ContainerTest.call(page.webView, "[\"IdScannerPlugin\",\"startScanIdBack\",false,[\"munacallback2\"]]");
        denyThePrompt();
        assertError(H5ContainerTest.lastScript(page.webView), "munacallback2", DENIED);
        ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
        assertTrue(next == null || !next.intent.getComponent().getClassName().equals(IdCardScanActivity.class.getName()));
    }

    @Test
    public void theScanCancelledIsAnsweredWithThePluginsError() {
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        permit(true, Manifest.permission.CAMERA);
        H5ContainerTest.call(page.webView, "[\"IdScannerPlugin\",\"startScanIdBack\",false,[\"munacallback3\"]]");
        IdCardScanActivity scanner = runForResult(page, IdCardScanActivity.class);
        scanner.findViewById(R.id.id_scanner_cancel_button).performClick();
        giveBack(page, scanner, 43);
        assertError(H5ContainerTest.lastScript(page.webView), "munacallback3", CANCELLED);
    }

    @Test
    public void aScanThatFindsNoCardOffersAPhotoInstead() {
        permit(true, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"IdScannerPlugin\",\"startScanIdFront\",false,[\"munacallback4\"]]");
        CardActivity.setReading(null, null, null);
        IdCardScanActivity scanner = runForResult(page, IdCardScanActivity.class);
        ShadowLooper.idleMainLooper(26, java.util.concurrent.TimeUnit.SECONDS);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.base_message_positive_button).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
    }
}
