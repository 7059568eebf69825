package app.core;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M3: a page asks for the user, has the user log in, and reads the user; B10: a page has the SMS code read for it. */
@RunWith(RobolectricTestRunner.class)
public class LoginPluginTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
    public void pageHasTheSmsCodeReadForIt() throws Exception {
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "");
        H5ContainerTest.call(page.webView, "[\"smsMonitorPlugin\",\"pushSmsAction\",false,[\"munacallback4\"]]");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{LoginTest.smsPdu("【示例信贷】您的验证码246810，5分钟内有效")});
        app.sendBroadcast(sms);
        String js = H5ContainerTest.waitForScript(page.webView, "munacallback4");
        assertTrue(js, js.contains("246810"));
    }
}
