package app.core;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obverix.muapp.ui.login.activity.NormalLoginActivity;
import com.obverix.muapp.ui.mycenter.settings.SettingActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;
import com.obverix.muapp.ui.register.activity.RegisterActivity;
import com.zl.fqbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1-B3: the phone number step and password login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void freshProcess() throws Exception {
        Drive.freshProcess();
    }

    private LoginActivity typePhone(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ((ClearEditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        Drive.click(login.findViewById(R.id.login_next_button));
        return login;
    }

    @Test
    public void registeredNumberGoesOnToPasswordLogin() {
        Store.Account a = Backend.store().addAccount("13800000001", "abc123", null, null);
        typePhone("13800000001");
        Intent normal = Drive.started(NormalLoginActivity.class);
        Bundle login = normal.getBundleExtra("login");
        assertTrue(login.getBoolean("isHasLoginPassword"));

        NormalLoginActivity screen = Robolectric.buildActivity(NormalLoginActivity.class, normal).setup().get();
        assertEquals("138 0000 0001", ((TextView) screen.findViewById(R.id.ph_num)).getText().toString());
        PasswordEditLayout pwd = (PasswordEditLayout) screen.findViewById(R.id.login_pwd_edit);
        pwd.getPasswordEdit().setSrcText("abc124");
        Drive.click(screen.findViewById(R.id.login_commit_button));
        Drive.until(() -> "手机号或密码错误".equals(Drive.toast()));
        assertEquals("手机号或密码错误", Drive.toast());
        assertFalse(AppSession.getInstance().isLoggedIn());
        pwd.getPasswordEdit().setSrcText("abc123");
        Drive.click(screen.findViewById(R.id.login_commit_button));
        Drive.until(() -> AppSession.getInstance().getUserInfo() != null);
        assertEquals(a.userId, AppSession.getInstance().getUserInfo().getUserId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unregisteredNumberGoesOnToRegistration() {
        typePhone("13800000002");
        assertEquals("13800000002", Drive.started(RegisterActivity.class).getStringExtra("register"));
    }

    @Test
    public void emptyOrMalformedNumberIsRefusedBeforeAnyRequest() {
        typePhone("");
        assertEquals("请输入手机号", Drive.toast());
        typePhone("2380000000");
        assertEquals("请输入有效的手机号码", Drive.toast());
        Drive.until(() -> false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newNumberRegistersWithTheSmsCodeAndBothPasswords() {
        typePhone("13800000003");
        Intent register = Drive.started(RegisterActivity.class);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        Drive.until(() -> Backend.store().lastSmsCode("13800000003") != null);
        assertEquals("138 0000 0003", ((TextView) screen.findViewById(R.id.ph_num)).getText().toString());
        ((ClearEditText) screen.findViewById(R.id.verify_code_edit)).setText(Backend.store().lastSmsCode("13800000003"));
        ((PasswordEditLayout) screen.findViewById(R.id.login_pwd_edit)).getPasswordEdit().setSrcText("pass1234");
        PasswordEditText trade = ((PasswordEditLayout) screen.findViewById(R.id.trade_psw_edit)).getPasswordEdit();
        trade.setSrcText("111111");
        Drive.click(screen.findViewById(R.id.register_button));
        assertEquals("交易密码过于简单，为了保障账户安全，请重新输入", Drive.toast());
        trade.setSrcText("135790");
        Drive.click(screen.findViewById(R.id.register_button));
        assertEquals("请勾选同意服务协议", Drive.toast());
        ((android.widget.CheckBox) Screens.findText(screen.getWindow().getDecorView(), "同意服务协议")).setChecked(true);
        Drive.click(screen.findViewById(R.id.register_button));

        Drive.until(() -> Backend.store().account("13800000003") != null && AppSession.getInstance().getUserInfo() != null);
        Store.Account a = Backend.store().account("13800000003");
        assertTrue(a.checkLoginPassword("pass1234"));
        assertEquals(a.userId, AppSession.getInstance().getUserInfo().getUserId());
        assertEquals(110, shadowOf(screen).getResultCode());
    }

    private NormalLoginActivity normalLogin(String phone, boolean hasPassword, boolean identified) {
        Bundle login = new Bundle();
        login.putString("phnum", phone);
        login.putBoolean("isHasLoginPassword", hasPassword);
        login.putBoolean("isIdentified", identified);
        return Robolectric.buildActivity(NormalLoginActivity.class,
                new Intent(app, NormalLoginActivity.class).putExtra("login", login)).setup().get();
    }

    @Test
    public void forgottenPasswordIsResetBySmsIdentityAndNewPassword() {
        Store.Account a = Backend.store().addAccount("13800000004", "old123", "张三", "110101199001011234");
        Drive.click(Screens.findText(normalLogin("13800000004", true, true).getWindow().getDecorView(), "忘记密码"));
        ForgetLoginPwdActivity screen = Robolectric.buildActivity(ForgetLoginPwdActivity.class,
                Drive.started(ForgetLoginPwdActivity.class)).setup().get();
        ((ClearEditText) screen.findViewById(R.id.forget_pwd_phone)).setText("13800000004");
        Drive.click(screen.findViewById(R.id.forget_pwd_get_verify_code));
        Drive.until(() -> "发送验证码成功".equals(Drive.toast()));
        ((EditText) screen.findViewById(R.id.forget_pwd_verify_code)).setText("000000".equals(Backend.store().lastSmsCode("13800000004")) ? "111111" : "000000");
        Drive.click(screen.findViewById(R.id.forget_pwd_auth));
        Drive.until(() -> "短信验证码错误".equals(Drive.toast()));
        assertEquals("短信验证码错误", Drive.toast());
        ((EditText) screen.findViewById(R.id.forget_pwd_verify_code)).setText(Backend.store().lastSmsCode("13800000004"));
        Drive.click(screen.findViewById(R.id.forget_pwd_auth));
        View identity = screen.findViewById(R.id.forget_pwd_check_user);
        Drive.until(identity::isShown);
        assertTrue(identity.isShown());

        ((ClearEditText) screen.findViewById(R.id.forget_pwd_name)).setText("张三");
        ((ClearEditText) screen.findViewById(R.id.forget_pwd_user_id)).setText("110101199001011234");
        Drive.click(identity);
        View submit = screen.findViewById(R.id.forget_pwd_submit);
        Drive.until(submit::isShown);
        ((PasswordEditLayout) screen.findViewById(R.id.forget_pwd_new_pwd)).getPasswordEdit().setSrcText("new456");
        ((PasswordEditLayout) screen.findViewById(R.id.forget_pwd_new_pwd_again)).getPasswordEdit().setSrcText("new457");
        Drive.click(submit);
        assertEquals("前后密码不一致，请重新输入", Drive.toast());
        ((PasswordEditLayout) screen.findViewById(R.id.forget_pwd_new_pwd_again)).getPasswordEdit().setSrcText("new456");
        Drive.click(submit);
        Drive.until(screen::isFinishing);
        assertEquals("修改登录密码成功", Drive.toast());
        assertTrue(a.checkLoginPassword("new456"));
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        Store.Account a = Backend.store().addAccount("13800000005", "abc123", null, null);
        NormalLoginActivity login = normalLogin("13800000005", true, false);
        ((PasswordEditLayout) login.findViewById(R.id.login_pwd_edit)).getPasswordEdit().setSrcText("abc123");
        Drive.click(login.findViewById(R.id.login_commit_button));
        Drive.until(() -> AppSession.getInstance().isLoggedIn());
        assertTrue(hasSession(a));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.setting_logout_text);
        assertTrue(logout.isShown());
        Drive.click(logout);
        Drive.until(settings::isFinishing);
        assertTrue(settings.isFinishing());
        assertFalse(AppSession.getInstance().isLoggedIn());
        assertFalse(hasSession(a));
        assertEquals("", LockerManager.getInstance().activeUserId);
    }

    private static boolean hasSession(Store.Account a) {
        synchronized (Backend.store()) {
            return Backend.store().sessions.values().stream().anyMatch(s -> a.userId.equals(s.userId));
        }
    }

    @Test
    public void firstLoginOfAnOfflineAccountSetsItsPasswordWithSmsAndIdentity() {
        Store.Account a = Backend.store().addAccount("13800000006", null, "李四", "11010119900101123X");
        typePhone("13800000006");
        Intent normal = Drive.started(NormalLoginActivity.class);
        assertTrue(normal.getBundleExtra("login").getBoolean("isIdentified"));
        NormalLoginActivity screen = Robolectric.buildActivity(NormalLoginActivity.class, normal).setup().get();
        assertTrue(screen.findViewById(R.id.layout_name).isShown());
        Drive.until(() -> Backend.store().lastSmsCode("13800000006") != null);
        String code = Backend.store().lastSmsCode("13800000006");
        ((ClearEditText) screen.findViewById(R.id.inputcode_edit)).setText(code);
        ((ClearEditText) screen.findViewById(R.id.name_edit)).setText("李四");
        ((ClearEditText) screen.findViewById(R.id.id_edit)).setText("1101011990010112");
        ((PasswordEditLayout) screen.findViewById(R.id.login_pwd_edit)).getPasswordEdit().setSrcText("first123");
        Drive.click(screen.findViewById(R.id.login_commit_button));
        assertEquals("身份证号码不正确，请输入正确身份证号码", Drive.toast());
        ((ClearEditText) screen.findViewById(R.id.id_edit)).setText("11010119900101123X");
        Drive.click(screen.findViewById(R.id.login_commit_button));
        Drive.until(() -> AppSession.getInstance().isLoggedIn());
        assertEquals(a.userId, AppSession.getInstance().getUserInfo().getUserId());
        assertTrue(a.checkLoginPassword("first123"));
    }

    /** Taps the WeChat icon on the login screen; WeChat (the stand-in) answers with the given user code. */
    private void weChatLogin(String weChatUser) {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        com.tencent.mm.sdk.openapi.WXAPIFactory.setNextResponse(com.tencent.mm.sdk.modelbase.BaseResp.ErrCode.ERR_OK, weChatUser);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        Drive.click(login.findViewById(R.id.login_weixin_image));
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zl.fqbao.wxapi.WXEntryActivity", answer.getComponent().getClassName());
        Robolectric.buildActivity(com.obverix.muna.share.WXEntryActivity.class, answer).setup();
    }

    /**
     * An unbound third-party user is sent to the other-login screen: the registered number, then its
     * password, log in (binding the third-party user to the account); then the user logs out.
     */
    private void bindOnTheOtherLoginScreen(String phone) {
        LoginOtherActivity other = Robolectric.buildActivity(LoginOtherActivity.class, Drive.started(LoginOtherActivity.class)).setup().get();
        ((ClearEditText) other.findViewById(R.id.phone_edit)).setText(phone);
        Drive.click(other.findViewById(R.id.next_button));
        NormalLoginActivity normal = Robolectric.buildActivity(NormalLoginActivity.class, Drive.started(NormalLoginActivity.class)).setup().get();
        ((PasswordEditLayout) normal.findViewById(R.id.login_pwd_edit)).getPasswordEdit().setSrcText("abc123");
        Drive.click(normal.findViewById(R.id.login_commit_button));
        Drive.until(() -> AppSession.getInstance().isLoggedIn());
        AccountEvents.logout();
        HttpRequestFactory.clearCookies();
        assertFalse(AppSession.getInstance().isLoggedIn());
    }

    @Test
    public void weChatLoginOfANewWeChatUserIsBoundToTheAccountThenLogsItIn() {
        Store.Account a = Backend.store().addAccount("13800000007", "abc123", null, null);
        weChatLogin("wx-user-7");
        bindOnTheOtherLoginScreen("13800000007");
        weChatLogin("wx-user-7");
        Drive.until(() -> AppSession.getInstance().isLoggedIn());
        assertEquals(a.userId, AppSession.getInstance().getUserInfo().getUserId());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void alipayLoginOfANewAlipayUserIsBoundToTheAccountThenLogsItIn() {
        Store.Account a = Backend.store().addAccount("13800000008", "abc123", null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        Drive.click(login.findViewById(R.id.login_alilogin_image));
        Drive.until(() -> false);
        assertNull("cancelled in Alipay: nothing goes on", shadowOf(app).getNextStartedActivity());
        com.alipay.sdk.app.AuthTask.approveNextAs("2088000000000008");
        Drive.click(login.findViewById(R.id.login_alilogin_image));
        assertFalse(AppSession.getInstance().isLoggedIn());
        bindOnTheOtherLoginScreen("13800000008");

        com.alipay.sdk.app.AuthTask.approveNextAs("2088000000000008");
        Drive.click(login.findViewById(R.id.login_alilogin_image));
        Drive.until(() -> AppSession.getInstance().isLoggedIn());
        assertEquals(a.userId, AppSession.getInstance().getUserInfo().getUserId());
    }

    /** An SMS as the radio delivers it: a GSM SMS-DELIVER PDU in UCS-2 from 10690000. */
    static byte[] smsPdu(String text) throws Exception {
        byte[] body = text.getBytes("UTF-16BE");
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
                0x62, 0x21, 0x61, 0x01, 0x00, 0x00, 0x00, (byte) body.length});
        pdu.write(body);
        return pdu.toByteArray();
    }

    @Test
    public void theSmsCodeIsReadIntoTheRegistrationScreen() throws Exception {
        typePhone("13800000009");
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, Drive.started(RegisterActivity.class)).setup().get();
        Drive.until(() -> Backend.store().lastSmsCode("13800000009") != null);
        String code = Backend.store().lastSmsCode("13800000009");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{smsPdu("【其他】验证码654321，请勿告诉他人")});
        app.sendBroadcast(sms);
        Drive.until(() -> false);
        assertEquals("", ((ClearEditText) screen.findViewById(R.id.verify_code_edit)).getText());
        sms.putExtra("pdus", new Object[]{smsPdu("【示例信贷】您的验证码" + code + "，5分钟内有效")});
        app.sendBroadcast(sms);
        Drive.until(() -> code.equals(((ClearEditText) screen.findViewById(R.id.verify_code_edit)).getText()));
        assertEquals(code, ((ClearEditText) screen.findViewById(R.id.verify_code_edit)).getText());
    }

    /** The captcha the dialog shows, as the user reads it: once its picture has come from the stand-in. */
    private static String readCaptcha(android.app.Dialog dialog) {
        com.facebook.drawee.view.SimpleDraweeView image = (com.facebook.drawee.view.SimpleDraweeView) dialog.findViewById(R.id.code_image);
        Drive.until(() -> image.getHierarchy().hasImage());
        assertTrue(image.getHierarchy().hasImage());
        return Backend.store().lastCaptcha();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // windows show, so pictures load
    public void aSecondSmsCodeAsksForTheImageCaptchaFirst() throws Exception {
        Backend.store().addAccount("13800000010", null, null, null);
        NormalLoginActivity screen = normalLogin("13800000010", false, false);
        Drive.until(() -> Backend.store().lastSmsCode("13800000010") != null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        Drive.click(screen.findViewById(R.id.getcode_button));
        Drive.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof ImageCodeDialog);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImageCodeDialog && dialog.isShowing());
        assertEquals(1, sent("13800000010"));

        String captcha = readCaptcha(dialog);
        ((ClearEditText) dialog.findViewById(R.id.init_code_edit)).setText("0000".equals(captcha) ? "1111" : "0000");
        Drive.click(dialog.findViewById(R.id.ok_text));
        Drive.until(() -> false);
        assertTrue("a wrong answer keeps the dialog for a new captcha", dialog.isShowing());
        assertEquals(1, sent("13800000010"));
        ((ClearEditText) dialog.findViewById(R.id.init_code_edit)).setText(readCaptcha(dialog));
        Drive.click(Screens.findText(dialog.getWindow().getDecorView(), "确定"));
        Drive.until(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals(2, sent("13800000010"));
    }

    private static long sent(String mobile) {
        synchronized (Backend.store()) {
            return Backend.store().smsLog.stream().filter(m -> m.mobile.equals(mobile)).count();
        }
    }
}
