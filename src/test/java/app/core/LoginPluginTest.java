package app.core;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.obverix.muapp.ui.mycenter.settings.SettingsTest;
import com.obverix.muapp.ui.register.activity.RegisterActivity;
import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M3: a page asks for the user, has the user log in or register, and reads the user; B10: a page has the SMS code read for it. */
@RunWith(RobolectricTestRunner.class)
public class LoginPluginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        new SettingsTest().freshProcess();
    }

    @Test
    public void pageLogsTheUserInAndReadsWhoItIs() throws Exception {
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"LoginRegisterPlugin\",\"getUserInfo\",false,[\"munacallback1\"]]");
        String js = H5ContainerTest.waitForScript(page.webView, "munacallback1");
        assertTrue(js, js.contains("请登录"));

        H5ContainerTest.call(page.webView, "[\"LoginRegisterPlugin\",\"pushLogin\",false,[\"munacallback2\"]]");
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        Store.Account a = SignedIn.as("13600000001");
        Drive.until(login::isFinishing);
        shadowOf(page).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        js = H5ContainerTest.waitForScript(page.webView, "munacallback2");
        assertTrue(js, !js.contains("用户取消"));

        H5ContainerTest.call(page.webView, "[\"LoginRegisterPlugin\",\"getUserInfo\",false,[\"munacallback3\"]]");
        js = H5ContainerTest.waitForScript(page.webView, "munacallback3");
        assertTrue(js, js.contains(a.userId));
    }

    @Test
    public void pageHasANewNumberRegisteredAndHearsTheResult() throws Exception {
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"LoginRegisterPlugin\",\"pushRegister\",false,[\"munacallback5\"]]");
        // registration starts from the number the login screen checks
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        ((ClearEditText) login.findViewById(R.id.login_phone_edit)).setText("13600000005");
        Drive.click(login.findViewById(R.id.login_next_button));
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, Drive.started(RegisterActivity.class)).setup().get();
        Drive.until(() -> Backend.store().lastSmsCode("13600000005") != null);
        ((ClearEditText) screen.findViewById(R.id.verify_code_edit)).setText(Backend.store().lastSmsCode("13600000005"));
        ((PasswordEditLayout) screen.findViewById(R.id.login_pwd_edit)).getPasswordEdit().setSrcText("pass1234");
        ((PasswordEditLayout) screen.findViewById(R.id.trade_psw_edit)).getPasswordEdit().setSrcText("135790");
        ((CheckBox) screen.findViewById(R.id.contracts_check_box)).setChecked(true);
        Drive.click(screen.findViewById(R.id.register_button));
        Drive.until(login::isFinishing);
        shadowOf(page).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        String js = H5ContainerTest.waitForScript(page.webView, "munacallback5");
        assertTrue(js, js.contains("result.status = 0;"));
        assertTrue(Backend.store().account("13600000005").checkLoginPassword("pass1234"));
    }

    @Test
    public void pageHasTheSmsCodeReadForIt() throws Exception {
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"smsMonitorPlugin\",\"pushSmsAction\",false,[\"munacallback4\"]]");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // an SMS without a code comes first; the monitor keeps listening for the code
        sms.putExtra("pdus", new Object[]{LoginTest.smsPdu("您的快递已到，请取件")});
        app.sendBroadcast(sms);
        Drive.until(() -> false);
        sms.putExtra("pdus", new Object[]{LoginTest.smsPdu("【示例信贷】您的验证码246810，5分钟内有效")});
        app.sendBroadcast(sms);
        String js = H5ContainerTest.waitForScript(page.webView, "munacallback4");
        assertTrue(js, js.contains("246810"));
    }
}
