package app.core;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zl.fqbao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.core.Ui.idle;
import static app.core.Ui.shown;
import static app.core.Ui.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Maintenance ("guapai") notices the server sets, and the beacons, fingerprint and network notice of every screen. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTelemetryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void beginProcess() throws Exception {
        FreshProcess.begin(app);
    }

    @After
    public void endProcess() throws Exception {
        FreshProcess.end();
    }

    /** A notice as the server's guapai answer holds it; the app reloads the notices as at its start. */
    private void notice(String funId, String template, String abort, String title, String outline, String detail,
                        String... paragraphs) throws Exception {
        JsonObject content = new JsonObject();
        content.addProperty("textTitle", title);
        content.addProperty("outlineText", outline);
        content.addProperty("detailText", detail);
        JsonArray paragraph = new JsonArray();
        for (String p : paragraphs) {
            paragraph.add(p);
        }
        content.add("paragraph", paragraph);
        JsonObject info = new JsonObject();
        info.addProperty("funId", funId);
        info.addProperty("pageTemplateId", template);
        info.addProperty("isAbort", abort);
        info.add("pageFieldContent", content);
        Backend.store().guapaiInfo.add(info);
        MuApplication.getInstance().setMaintainBean(null);
        MuApplication.getInstance().fetchConfig();
        waitFor(() -> MuApplication.getInstance().getMaintainBean() != null);
    }

    private LoginActivity loginWithPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((ClearEditText) login.findViewById(R.id.login_phone_edit)).setText("13912345678");
        shadowOf(app).clearNextStartedActivities();
        return login;
    }

    @Test
    public void noticesShowAsAHintBarAndAsADialogThatSwallowsTheBlockedTap() throws Exception {
        notice("B_CATEGORY", "00", "0", "", "分类维护中", "详情", "分类数据升级中");
        notice("B_LOGREG", "02", "1", "登录维护", "", "登录注册暂停使用");

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, new Intent(app, CategoryActivity.class)).setup().get();
        TextView hint = (TextView) category.findViewById(R.id.maintain_hint_text);
        assertEquals("分类维护中查看详情", hint.getText().toString());
        // its details open as a page of paragraphs
        hint.performClick();
        MaintainParagraphDialog page = shown(MaintainParagraphDialog.class);
        assertTrue(Drive.texts(page.getWindow().getDecorView()).contains("分类数据升级中"));

        LoginActivity login = loginWithPhone();
        login.findViewById(R.id.login_next_button).performClick();
        MaintainTextDialog dialog = shown(MaintainTextDialog.class);
        assertEquals("登录维护", ((TextView) dialog.findViewById(R.id.dialog_maintain_title)).getText().toString());
        dialog.findViewById(R.id.dialog_maintain_confirm_button).performClick();
        assertFalse(dialog.isShowing());
        Thread.sleep(300);
        idle(100);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(Backend.store().smsLog.isEmpty());
    }

    @Test
    public void aNoticeThatDoesNotAbortLetsTheTapGoOnAfterItsDialog() throws Exception {
        notice("B_LOGREG", "02", "0", "登录提示", "", "登录注册高峰期");
        LoginActivity login = loginWithPhone();
        login.findViewById(R.id.login_next_button).performClick();
        shown(MaintainTextDialog.class).findViewById(R.id.dialog_maintain_confirm_button).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(com.obverix.muapp.ui.register.activity.RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerUnderMaintenanceOpensTheMaintenancePage() throws Exception {
        Backend.store().maintainTitle = "系统维护";
        Backend.store().maintainContent = "<p>系统升级中</p>";
        LoginActivity login = loginWithPhone();
        login.findViewById(R.id.login_next_button).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PlusActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("<p>系统升级中</p>", page.getStringExtra("content_data"));
        assertEquals("系统维护", page.getStringExtra("title"));
    }

    private Map<String, String> upload(String containing) {
        for (Map<String, String> u : Backend.store().beacons) {
            if (u.containsKey("data") && u.get("data").contains(containing)) {
                return u;
            }
        }
        return null;
    }

    @Test
    public void pageBeaconsGoUpInTensWithTheFingerprintAndTheDeviceRecordOnExit() throws Exception {
        for (int i = 0; i < 5; i++) {
            ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class,
                    new Intent(app, AboutActivity.class)).setup();
            about.pause().stop().destroy();
        }
        waitFor(() -> upload("SettingAboutActivity") != null);
        Map<String, String> pages = upload("SettingAboutActivity");
        assertEquals(10, new org.json.JSONArray(pages.get("data")).length());
        assertTrue(pages.get("EnvParams").contains(DeviceInfo2.getDeviceId()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        waitFor(() -> upload("\"DI\"") != null);
        assertTrue(upload("\"DI\"").get("data").contains(DeviceInfo2.getDeviceId()));
    }

    @Test
    public void losingTheNetworkShowsTheNoticeOnTheScreenInFront() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("您的网络连接已中断", ((TextView) toast.findViewById(R.id.toast_message_text)).getText().toString());
    }
}
