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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device plugins a credit application page calls: ID scan, liveness, camera; each answer back to the page. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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
    public void aScanThatFindsNoCardOffersAPhotoInstead() throws Exception {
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
        assertEquals(1, camera.intent.getIntExtra("camera_type", 0));
        // the camera screen opens the device's camera and sizes its bars without a failure
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        CameraActivity shooting = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        assertFalse(Drive.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("相机故障"));
        // with a photo taken, 重拍 goes back to the preview
        shooting.showShutterControls();
        Screens.click(Screens.findText(shooting.findViewById(R.id.camera_shutter_layout), "重拍"));
        assertEquals(android.view.View.VISIBLE, shooting.findViewById(R.id.camera_preview_layout).getVisibility());

        // the camera screen (whose shutter needs a device camera) saves its photo where it was told and returns OK
        java.io.File photo = new java.io.File(camera.intent.getStringExtra("image_path"));
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), jpeg(Color.GRAY));
        scanner.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertTrue(scanner.isFinishing());
        giveBack(page, scanner, 42);
        String js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback4'") && js.contains("result.status = 0;")
                && js.contains("\"imagePath\":\"" + photo.getPath().replace("/", "\\/") + "\"") && js.contains("\"image\":\"\\/9j\\/"));
    }

    static byte[] jpeg(int color) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        picture(color).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void livenessAnswersWithTheFacesImage() {
        permit(true, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"BioDetectorPlugin\",\"startDetect\",false,[\"munacallback5\"]]");
        byte[] face = jpeg(Color.rgb(230, 190, 160));
        com.cytalin.face.livenessdetectionviewsdk.verification_controller.VerificationController.succeedNext(face);
        BioDetectorActivity detector = runForResult(page, BioDetectorActivity.class);
        detector.findViewById(detector.getResources().getIdentifier("cytalin_step_hint_text", "id", detector.getPackageName()))
                .performClick();
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS); // the 3-2-1 countdown, the check, the saved face
        assertTrue(detector.isFinishing());
        giveBack(page, detector, 31);
        String js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback5'") && js.contains("result.status = 0;"));
        String sent = android.util.Base64.encodeToString(face, android.util.Base64.DEFAULT).replace("/", "\\/").replace("\n", "\\n");
        assertTrue(js, js.contains("\"image\":\"" + sent + "\""));

        // tried again and again: the closed screens are not yet collected when the tenth opens
        java.util.List<org.robolectric.android.controller.ActivityController<BioDetectorActivity>> tries = new java.util.ArrayList<>();
        for (int i = 0; i < 10; i++) tries.add(Robolectric.buildActivity(BioDetectorActivity.class).create());
        for (org.robolectric.android.controller.ActivityController<BioDetectorActivity> again : tries) again.destroy();
    }

    @Test
    public void aPhotoTakenIsAnsweredInBase64() throws Exception {
        permit(true, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"CameraPlugin\",\"takePhoto\",false,[\"munacallback6\",0,200]]");
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        // the camera app writes its photo where it was asked to
        android.net.Uri out = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.write(new java.io.File(out.getPath()).toPath(), jpeg(Color.BLUE));
        page.onActivityResult(asked.requestCode, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        String js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback6'") && js.contains("result.status = 0;") && js.contains("\"image\":\"\\/9j\\/"));

        // the camera closed without a photo
        H5ContainerTest.call(page.webView, "[\"CameraPlugin\",\"takePhoto\",false,[\"munacallback7\",0,200]]");
        asked = shadowOf(page).getNextStartedActivityForResult();
        page.onActivityResult(asked.requestCode, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertError(H5ContainerTest.lastScript(page.webView), "munacallback7", CANCELLED);
    }

    private DeviceContacts phoneBook() {
        DeviceContacts contacts = Robolectric.setupContentProvider(DeviceContacts.class, "com.android.contacts");
        contacts.add("张三", "13800000001");
        contacts.add("李四", "139 0000 0002", "13900000003");
        return contacts;
    }

    @Test
    public void contactsArePickedNamedAndCounted() {
        phoneBook();
        permit(true, Manifest.permission.READ_CONTACTS);
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"ContactPlugin\",\"selectContact\",false,[\"munacallback8\"]]");
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        page.onActivityResult(asked.requestCode, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://com.android.contacts/contacts/1")));
        ShadowLooper.idleMainLooper();
        String js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback8'") && js.contains("{\"phoneNo\":\"13800000001\",\"phoneName\":\"张三\"}"));

        // a contact with two numbers: the user picks one
        H5ContainerTest.call(page.webView, "[\"ContactPlugin\",\"selectContact\",false,[\"munacallback9\"]]");
        asked = shadowOf(page).getNextStartedActivityForResult();
        page.onActivityResult(asked.requestCode, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://com.android.contacts/contacts/2")));
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog choice = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getAdapter().getCount());
        shadowOf(choice).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback9'") && js.contains("{\"phoneNo\":\"13900000003\",\"phoneName\":\"李四\"}"));

        // a name by number, spaces ignored; a number with no name
        H5ContainerTest.call(page.webView, "[\"ContactPlugin\",\"getNameByNo\",false,[\"munacallback10\",\"13900000002\"]]");
        assertTrue(H5ContainerTest.lastScript(page.webView).contains("result.message = '李四';"));
        H5ContainerTest.call(page.webView, "[\"ContactPlugin\",\"getNameByNo\",false,[\"munacallback11\",\"13700000000\"]]");
        js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback11'") && js.contains("result.status = 0;result.message = 'null';"));

        H5ContainerTest.call(page.webView, "[\"ContactPlugin\",\"getContactCount\",false,[\"munacallback12\"]]");
        js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback12'") && js.contains("result.message = 2.0;"));
    }

    @Test
    public void theApplyPagesContactsAreSentForAnalysis() {
        phoneBook();
        permit(true, Manifest.permission.READ_CONTACTS);
        String userId = SignedIn.as("13900000041").userId;
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"ApplyContactPlugin\",\"sendContactInfo\",false,[\"munacallback13\","
                + "[{\"contactName\":\"李四\",\"phoneNum\":\"13900000003\"},{\"contactName\":\"王五\",\"phoneNum\":\"13700000009\"}]]]");
        assertTrue(H5ContainerTest.lastScript(page.webView).contains("result.message = '参数正确';"));
        java.util.List<java.util.Map<String, String>> got = backend.Phonebook.get().submissions;
        MessagesTest.until("both sent", () -> got.size() >= 2);
        // sent side by side, so they may arrive in either order
        java.util.Set<String> arrived = new java.util.HashSet<>();
        for (java.util.Map<String, String> one : got) {
            arrived.add(one.toString());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(
                "{userId=" + userId + ", contactName=李四, phoneNum=13900000003, phonebookName=李四}",
                "{userId=" + userId + ", contactName=王五, phoneNum=13700000009, phonebookName=}")), arrived);
        // an empty list is refused
        H5ContainerTest.call(page.webView, "[\"ApplyContactPlugin\",\"sendContactInfo\",false,[\"munacallback14\",[]]]");
        assertTrue(H5ContainerTest.lastScript(page.webView).contains("result.status = 10006;"));
    }

    @Test
    public void theLocationIsAnsweredOnce() {
        permit(true, Manifest.permission.ACCESS_COARSE_LOCATION);
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        // no fix to be had
        com.baidu.location.LocationClient.setLocation(null);
        H5ContainerTest.call(page.webView, "[\"GeolocationPlugin\",\"getLocationOnce\",false,[\"munacallback15\",false,true,false]]");
        String js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback15'") && js.contains("result.status = 10008;") && js.contains("\"errCode\":10"));

        com.baidu.location.BDLocation fix = new com.baidu.location.BDLocation();
        fix.setLocType(61);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setCity("上海市");
        fix.setStreet("南京东路");
        fix.setStreetNumber("100号");
        com.baidu.location.LocationClient.setLocation(fix);
        H5ContainerTest.call(page.webView, "[\"GeolocationPlugin\",\"getLocationOnce\",false,[\"munacallback16\",false,true,true]]");
        js = H5ContainerTest.lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback16'") && js.contains("result.status = 0;")
                && js.contains("\"latitude\":31.2304,\"longitude\":121.4737,\"city\":\"上海市\",\"address\":\"南京东路100号\""));
    }
}
