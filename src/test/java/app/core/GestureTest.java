package app.core;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;
import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C3: setting the gesture, unlocking with it, the security centre's gesture switch. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The locker is a process-wide singleton watching the application; each test starts as a fresh process. */
    @Before
    public void freshProcess() throws Exception {
        java.lang.reflect.Field instance = LockerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LockerManager.getInstance().start(app, new LogoutCallback(MuApplication.getInstance()));
    }

    private Intent nextStarted(Class<?> type) {
        Intent[] next = new Intent[1];
        Drive.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(type.getName()));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void gestureIsSetFromTheSecurityCentre() {
        Store.Account a = SignedIn.as("13900000001");
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        Drive.click(security.findViewById(R.id.security_set_gesture_password_image));
        LockerSettingActivity setting = Robolectric.buildActivity(LockerSettingActivity.class,
                nextStarted(LockerSettingActivity.class)).setup().get();
        TextView tip = (TextView) setting.findViewById(R.id.locker_tip_text);
        Drive.draw(setting, "123");
        assertEquals("至少连接4个点，请重新输入", tip.getText().toString());
        Drive.draw(setting, "1235");
        assertEquals("再次绘制解锁图案", tip.getText().toString());
        Drive.draw(setting, "1236");
        assertEquals("与上一次绘制不一致，请重新绘制", tip.getText().toString());
        Drive.draw(setting, "1235");
        Drive.until(setting::isFinishing);
        assertEquals("设置成功", tip.getText().toString());
        assertTrue(LockerManager.getInstance().isGestureEnabled());
        assertTrue(Backend.hasGestureSession(a.userId));
    }
}
