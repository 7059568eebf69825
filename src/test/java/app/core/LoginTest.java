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

    private Intent nextStarted(Class<?> type) {
        Intent[] next = new Intent[1];
        Drive.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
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
        Intent normal = nextStarted(NormalLoginActivity.class);
        Bundle login = normal.getBundleExtra("login");
        assertTrue(login.getBoolean("isHasLoginPassword"));

        NormalLoginActivity screen = Robolectric.buildActivity(NormalLoginActivity.class, normal).setup().get();
        assertEquals("138 0000 0001", ((TextView) screen.findViewById(R.id.ph_num)).getText().toString());
        PasswordEditLayout pwd = (PasswordEditLayout) screen.findViewById(R.id.login_pwd_edit);
        pwd.getPasswordEdit().setSrcText("abc123");
        Drive.click(screen.findViewById(R.id.login_commit_button));
        Drive.until(() -> AppSession.getInstance().getUserInfo() != null);
        assertEquals(a.userId, AppSession.getInstance().getUserInfo().getUserId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unregisteredNumberGoesOnToRegistration() {
        typePhone("13800000002");
        assertEquals("13800000002", nextStarted(RegisterActivity.class).getStringExtra("register"));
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
        Intent register = nextStarted(RegisterActivity.class);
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
        ((android.widget.CheckBox) screen.findViewById(R.id.contracts_check_box)).setChecked(true);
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
        Drive.click(normalLogin("13800000004", true, true).findViewById(R.id.forget_pwd_text));
        ForgetLoginPwdActivity screen = Robolectric.buildActivity(ForgetLoginPwdActivity.class,
                nextStarted(ForgetLoginPwdActivity.class)).setup().get();
        ((ClearEditText) screen.findViewById(R.id.forget_pwd_phone)).setText("13800000004");
        Drive.click(screen.findViewById(R.id.forget_pwd_get_verify_code));
        Drive.until(() -> Backend.store().lastSmsCode("13800000004") != null);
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
}
