package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.euler.andfix.patch.PatchManager;
import com.obverix.muapp.ui.test.activity.TestActivity;
import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;
import com.zl.fqbao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.core.Ui.idle;
import static app.core.Ui.shown;
import static app.core.Ui.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Safe boot after crashed launches, the app update and its hot-fix patch, and the hidden test screen. */
@RunWith(RobolectricTestRunner.class)
public class BootUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Thread.UncaughtExceptionHandler platformHandler = (t, e) -> { };

    @Before
    public void beginProcess() throws Exception {
        FreshProcess.begin(app);
    }

    @After
    public void endProcess() throws Exception {
        FreshProcess.end();
        Thread.setDefaultUncaughtExceptionHandler(platformHandler);
    }

    /** The app crashes on a background thread: the crash handler then in place sees it. */
    private static void crash() throws InterruptedException {
        Thread t = new Thread(() -> {
            throw new IllegalStateException("boom in the test");
        });
        t.start();
        t.join();
    }

    /** The process ends and the app is launched again: a new process's safe-boot manager and application start. */
    private void relaunch() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(platformHandler);
        FreshProcess.set(SafeBootManager.class, "instance", null);
        FreshProcess.processEnds();
        app.onCreate();
    }

    private Activity launcher() {
        return Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    private static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static void clickPositive(Dialog d) {
        View ok = d.findViewById(R.id.base_message_ok_button);
        (ok != null && ok.isShown() ? ok : d.findViewById(R.id.base_message_positive_button)).performClick();
    }

    private Map<String, String> upload(String field) {
        for (Map<String, String> u : Backend.store().beacons) {
            if (u.containsKey(field)) {
                return u;
            }
        }
        return null;
    }

    private static int versionCode() {
        return DeviceInfo2.getVersionCode();
    }

    /** Publishes a release one above the running version; clients below forceBelow must update. */
    private Store.Release publish(int forceBelow) {
        // the start asks for these; the package is saved to external storage
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        byte[] apk = "the new app package".getBytes(StandardCharsets.UTF_8);
        Backend.store().files.put("fqbao.apk", apk);
        Store.Release r = new Store.Release();
        r.versionCode = versionCode() + 1;
        r.marketVersion = "9.9.9";
        r.downloadUrl = "http://mgr-sit.api.lender-test.example/app/file.json?name=fqbao.apk";
        r.fileSize = String.valueOf(apk.length);
        r.fileHash = Store.md5(apk);
        r.updateLog = "修复了一些问题";
        r.forceBelow = forceBelow;
        Backend.store().release = r;
        return r;
    }

    private SafeBootActivity safeBootAfterTwoCrashedLaunches() throws Exception {
        crash();

        relaunch();
        assertFalse(SafeBootManager.getInstance().shouldSafeBoot());
        crash();
        relaunch();
        assertTrue(SafeBootManager.getInstance().shouldSafeBoot());
        launcher();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SafeBootActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SafeBootActivity.class, next).setup().get();
    }

    @Test
    public void twoCrashedLaunchesOpenSafeBootWhichUploadsTheCrashLogClearsTheCacheAndRestarts() throws Exception {
        SafeBootActivity safeBoot = safeBootAfterTwoCrashedLaunches();
        File crashLog = new File(DeviceInfo3.getLogDir(app), "crash.trace");
        assertTrue(crashLog.exists());

        safeBoot.findViewById(R.id.next_button).performClick();
        waitFor(() -> upload("log") != null);
        assertTrue(upload("log").get("log").contains("boom in the test"));
        waitFor(() -> !crashLog.exists());
        idle(3000);
        clickPositive(latestDialog());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("clearSuccess", restart.getStringExtra("SafeBootManager"));
        assertFalse(SafeBootManager.getInstance().shouldSafeBoot());
    }

    @Test
    public void aCrashAfterTheCacheWasClearedForcesTheUpdateWhichEndsInExit() throws Exception {
        publish(versionCode() + 1);
        SafeBootActivity safeBoot = safeBootAfterTwoCrashedLaunches();
        safeBoot.findViewById(R.id.next_button).performClick();
        idle(3000);
        clickPositive(latestDialog());
        shadowOf(app).getNextStartedActivity();
        crash();
        relaunch();
        launcher();
        safeBoot = Robolectric.buildActivity(SafeBootActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        safeBoot.findViewById(R.id.next_button).performClick();
        waitFor(() -> shown(AppUpdateDialog.class) != null);
        Dialog update = shown(AppUpdateDialog.class);
        assertEquals(View.GONE, update.findViewById(R.id.app_update_two_button_layout).getVisibility());
        update.findViewById(R.id.app_update_force_upgrade_button).performClick();
        TextView exit = (TextView) latestDialog().findViewById(R.id.download_custom_button);
        assertEquals("退出应用", exit.getText().toString());
        exit.performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void anIgnoredVersionIsOfferedAgainOnlyByHandAndItsDownloadOpensTheInstaller() throws Exception {
        publish(0);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle(1000);
        waitFor(() -> shown(AppUpdateDialog.class) != null);
        Dialog update = shown(AppUpdateDialog.class);
        assertEquals("9.9.9更新提示", ((TextView) update.findViewById(R.id.app_update_title_text)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) update.findViewById(R.id.app_update_note_text)).getText().toString());
        update.findViewById(R.id.app_update_ignore_layout).performClick();
        update.findViewById(R.id.app_update_negative_button).performClick();
        assertFalse(update.isShowing());

        // six hours later the next automatic check finds the same version and keeps quiet
        Field last = UpdateManager.class.getDeclaredField("lastCheckTime");
        last.setAccessible(true);
        last.set(UpdateManager.getInstance(), 0L);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle(1000);
        Thread.sleep(1000);
        idle(100);
        assertNull(shown(AppUpdateDialog.class));

        // About's check offers it again
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        about.findViewById(R.id.about_update).performClick();
        waitFor(() -> shown(AppUpdateDialog.class) != null);
        shadowOf(app).clearNextStartedActivities();
        shown(AppUpdateDialog.class).findViewById(R.id.app_update_positive_button).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(install.getData().getPath());
        assertEquals("com.zl.fqbao_9.9.9.apk", apk.getName());
        assertEquals("the new app package", new String(java.nio.file.Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    private void publishPatch(byte[] patch, String md5) {
        Backend.store().files.put("p1.apatch", patch);
        Store.Patch p = new Store.Patch();
        p.appVersion = versionCode();
        p.patchVersion = "p1";
        p.url = "http://mgr-sit.api.lender-test.example/app/file.json?name=p1.apatch";
        p.md5 = md5;
        Backend.store().patch = p;
    }

    @Test
    public void aPatchNamedByTheUpdateAnswerIsHandedToAndFixAfterItsMd5Check() throws Exception {
        byte[] patch = "patched classes".getBytes(StandardCharsets.UTF_8);
        publishPatch(patch, Store.md5(patch));
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle(1000);
        waitFor(() -> PatchManager.getPatches().size() == 1);
        assertTrue(PatchManager.getPatches().get(0).endsWith("p1.apatch"));
        assertEquals("p1.apatch", HotfixUtils.latestPatchName(app));
        assertFalse(HotfixUtils.hasCrashFlag(app, String.valueOf(versionCode())));
    }

    @Test
    public void aPatchWithAWrongMd5IsRefused() throws Exception {
        byte[] patch = "patched classes".getBytes(StandardCharsets.UTF_8);
        publishPatch(patch, Store.md5("other classes".getBytes(StandardCharsets.UTF_8)));
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle(1000);
        File download = new File(HotfixUtils.getPatchDir(app, "patch"), "p1.apatch");
        for (int i = 0; i < 75; i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(PatchManager.getPatches().isEmpty());
        assertNull(HotfixUtils.latestPatchName(app));
        assertFalse(download.exists());
    }

    @Test
    public void fiveQuickTapsOnTheVersionOpenTheTestScreenWhichSwitchesTheServerAndTheVersion() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        View versionRow = about.findViewById(R.id.about_version_layout);
        for (int i = 0; i < 4; i++) {
            versionRow.performClick();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        versionRow.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), opened.getComponent().getClassName());

        app.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE; // a test build
        TestActivity test = Robolectric.buildActivity(TestActivity.class, opened).setup().get();
        test.findViewById(R.id.test_server_text).performClick();
        ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(2);
        assertEquals("st1", ApiUrls.loadHostType());

        EditText version = (EditText) test.findViewById(R.id.test_version_edit);
        version.setText("1.2");
        version.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(((TextView) test.findViewById(R.id.test_version_text)).getText().toString().contains("1.2"));
        version.setText("3.4.5");
        version.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("当前版本号:3.4.5", ((TextView) test.findViewById(R.id.test_version_text)).getText().toString());
    }
}
