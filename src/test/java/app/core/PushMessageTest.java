package app.core;

import android.app.Application;
import android.content.Intent;

import com.obverix.muapp.ui.base.activity.H5JumpAppActivity;
import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message delivered by each push service as the broadcast its receiver is declared for, and, when tapped,
 * its app_url opened over the screen in front (with none, a link in the app's scheme through that scheme, else the
 * launcher). One test: the push manager is a process-wide singleton bound to the application that started it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String opened(Intent broadcast) {
        broadcast.setPackage(app.getPackageName());
        app.sendBroadcast(broadcast);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Intent jpush(String action, String key, String value) {
        return new Intent(action).putExtra(key, value);
    }

    @Test
    public void aTappedPushOpensItsLinkOrTheLauncher() {
        // with no screen in front, the link is handed on through the app's scheme
        Intent push = jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA,
                "{\"app_url\":\"mucfcapp://category\"}").setPackage(app.getPackageName());
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(H5JumpAppActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(H5JumpAppActivity.class, view).setup();
        assertEquals(CategoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(H5PlusActivity.class,
                new Intent(app, H5PlusActivity.class).putExtra("url", H5ContainerTest.PAGE)).setup();
        shadowOf(app).clearNextStartedActivities();

        // JPush: an opened notification's extra
        assertEquals(ShopDetailActivity.class.getName(), opened(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED,
                JPushInterface.EXTRA_EXTRA, "{\"app_url\":\"mucfcapp://productDetail?productId=P1\"}")));
        // a custom (pass-through) message opens nothing
        assertNull(opened(jpush(JPushInterface.ACTION_MESSAGE_RECEIVED,
                JPushInterface.EXTRA_MESSAGE, "{\"app_url\":\"mucfcapp://category\"}")));
        // Getui: a notice payload
        assertEquals(CategoryActivity.class.getName(), opened(new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID")
                .putExtra("action", 10001)
                .putExtra("payload", "{\"msgtype\":\"notice\",\"app_url\":\"mucfcapp://category\"}".getBytes())));
        // Huawei: the clicked notification's extra, a JSON array whose first item is the message
        assertEquals(H5PlusActivity.class.getName(), opened(new Intent("com.huawei.intent.action.PUSH")
                .putExtra("event_type", "NOTIFICATION_OPENED")
                .putExtra("pushMsg", "[\"{\\\"app_url\\\":\\\"https://m.appshop.example/act\\\"}\"]")));
        // Xiaomi: the clicked notification's extras
        HashMap<String, String> extra = new HashMap<>();
        extra.put("app_url", "mucfcapp://category");
        assertEquals(CategoryActivity.class.getName(), opened(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .putExtra("message_type", 2).putExtra("extra", extra)));

        // a push without app_url, or with an extra that is no JSON, opens the launcher
        String launcher = WelcomeActivity.class.getName();
        assertEquals(launcher, opened(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED,
                JPushInterface.EXTRA_EXTRA, "{\"title\":\"账单已出\"}")));
        assertEquals(launcher, opened(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED,
                JPushInterface.EXTRA_EXTRA, "app_url=mucfcapp://category")));
        // a link the router declines opens the launcher over the screen in front
        assertEquals(launcher, opened(jpush(JPushInterface.ACTION_NOTIFICATION_OPENED,
                JPushInterface.EXTRA_EXTRA, "{\"app_url\":\"exampleapp://promo\"}")));
        // a Getui payload that is no JSON is dropped
        assertNull(opened(new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID")
                .putExtra("action", 10001).putExtra("payload", "notice:mucfcapp://category".getBytes())));
    }
}
