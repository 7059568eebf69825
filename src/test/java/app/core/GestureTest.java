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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C3: setting the gesture, unlocking with it, the security centre's gesture switch. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The locker is a process-wide singleton watching the application; each test starts as a fresh process. */
    @Before
    public void freshProcess() throws Exception {
        Drive.freshProcess();
        java.lang.reflect.Field initialized = AppContext.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        AppContext.init(app);
        java.lang.reflect.Field instance = LockerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LockerManager.getInstance().start(app, new LogoutCallback(MuApplication.getInstance()));
    }

    @Test
    public void gestureIsSetFromTheSecurityCentre() {
        Store.Account a = SignedIn.as("13900000001");
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        Drive.click(security.findViewById(R.id.security_set_gesture_password_image));
        LockerSettingActivity setting = Robolectric.buildActivity(LockerSettingActivity.class,
                Drive.started(LockerSettingActivity.class)).setup().get();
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

    /** Sets the gesture the way C1 does, from the security centre. */
    private ActivityController<SecurityActivity> withGesture(String pattern) {
        ActivityController<SecurityActivity> security = Robolectric.buildActivity(SecurityActivity.class).setup();
        Drive.click(security.get().findViewById(R.id.security_set_gesture_password_image));
        ActivityController<LockerSettingActivity> setting = Robolectric.buildActivity(LockerSettingActivity.class,
                Drive.started(LockerSettingActivity.class)).setup();
        Drive.draw(setting.get(), pattern);
        Drive.draw(setting.get(), pattern);
        Drive.until(setting.get()::isFinishing);
        setting.pause().stop().destroy();
        assertTrue(LockerManager.getInstance().isGestureEnabled());
        // the security centre is back on top
        security.pause().stop().restart().resume();
        return security;
    }

    /** A minute in the background, the process's cookies gone: the lock covers the screen on its return. */
    private LockerValidateActivity lockedAfterAMinuteAway(ActivityController<?> screen) {
        screen.pause().stop();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        HttpRequestFactory.clearCookies();
        screen.restart().start().resume();
        return Robolectric.buildActivity(LockerValidateActivity.class, Drive.started(LockerValidateActivity.class)).setup().get();
    }

    @Test
    public void aMinuteInTheBackgroundLocksUntilTheGestureIsDrawn() {
        Store.Account a = SignedIn.as("13900000002");
        ActivityController<SecurityActivity> security = withGesture("14789");
        String session = LockerManager.getInstance().parseSessionCookies("http://auth-sit.api.lender-test.example/").get("session");
        LockerValidateActivity lock = lockedAfterAMinuteAway(security);
        assertNull(LockerManager.getInstance().parseSessionCookies("http://auth-sit.api.lender-test.example/"));
        assertEquals("139****0002", ((TextView) lock.findViewById(R.id.locker_phone_number_text)).getText().toString());
        Drive.draw(lock, "1235");
        assertEquals("密码错误，还可输入4次", ((TextView) lock.findViewById(R.id.locker_tip_text)).getText().toString());
        Drive.draw(lock, "14789");
        Drive.until(lock::isFinishing);
        assertTrue(lock.isFinishing());
        // the session came back from the gesture's store, and the server took it for a gesture login
        assertEquals(session, LockerManager.getInstance().parseSessionCookies("http://auth-sit.api.lender-test.example/").get("session"));
        assertEquals(a.userId, AppSession.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void fiveWrongGesturesLogOutToTheLoginScreen() {
        SignedIn.as("13900000003");
        LockerValidateActivity lock = lockedAfterAMinuteAway(withGesture("14789"));
        for (int i = 0; i < 5; i++) {
            Drive.draw(lock, "1235");
        }
        assertTrue(lock.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppSession.getInstance().isLoggedIn());
        assertFalse(LockerManager.getInstance().isGestureEnabled());
    }

    @Test
    public void securityCentreTurnsTheGestureOffAfterVerifyingIt() {
        Store.Account a = SignedIn.as("13900000004");
        SecurityActivity security = withGesture("14789").get();
        Drive.click(security.findViewById(R.id.security_set_gesture_password_image));
        LockerValidateActivity verify = Robolectric.buildActivity(LockerValidateActivity.class,
                Drive.started(LockerValidateActivity.class)).setup().get();
        assertFalse(verify.isFinishing());
        Drive.draw(verify, "14789");
        Drive.until(() -> !Backend.hasGestureSession(a.userId));
        assertTrue(verify.isFinishing());
        assertEquals("关闭手势密码成功", Drive.toast());
        assertFalse(LockerManager.getInstance().isGestureEnabled());
        assertFalse(Backend.hasGestureSession(a.userId));
    }

    @Test
    public void securityCentreResetsTheGestureAfterVerifyingIt() {
        SignedIn.as("13900000005");
        ActivityController<SecurityActivity> security = withGesture("14789");
        Drive.click(Screens.findText(security.get().getWindow().getDecorView(), "重设手势密码"));
        ActivityController<LockerValidateActivity> verify = Robolectric.buildActivity(LockerValidateActivity.class,
                Drive.started(LockerValidateActivity.class)).setup();
        Drive.draw(verify.get(), "14789");
        ActivityController<LockerSettingActivity> setting = Robolectric.buildActivity(LockerSettingActivity.class,
                Drive.started(LockerSettingActivity.class)).setup();
        Drive.draw(setting.get(), "3578");
        Drive.draw(setting.get(), "3578");
        Drive.until(setting.get()::isFinishing);
        assertEquals("重设手势密码成功", Drive.toast());
        verify.pause().stop().destroy();
        setting.pause().stop().destroy();

        LockerValidateActivity lock = lockedAfterAMinuteAway(security);
        Drive.draw(lock, "14789");
        assertEquals("密码错误，还可输入4次", ((TextView) lock.findViewById(R.id.locker_tip_text)).getText().toString());
        Drive.draw(lock, "3578");
        Drive.until(lock::isFinishing);
        assertTrue(lock.isFinishing());
    }

    /** On the lock a minute away brings: the link, then the dialog's yes; the user is logged out to the login screen. */
    private void leaveTheLockBy(String link) {
        LockerValidateActivity lock = lockedAfterAMinuteAway(withGesture("14789"));
        Drive.click(Screens.findText(lock.getWindow().getDecorView(), link));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.base_message_positive_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lock.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppSession.getInstance().isLoggedIn());
        assertFalse(LockerManager.getInstance().isGestureEnabled());
    }

    @Test
    public void forgottenGestureLogsOutToTheLoginScreen() {
        Store.Account a = SignedIn.as("13900000006");
        leaveTheLockBy("忘记手势密码");
        // the gesture is gone for its user too
        LockerManager.getInstance().setActiveUser(a.userId);
        assertFalse(LockerManager.getInstance().isGestureEnabled());
    }

    @Test
    public void switchingAccountLogsOutButKeepsTheGestureForItsUser() {
        Store.Account a = SignedIn.as("13900000007");
        leaveTheLockBy("其他账号登录");
        // the same user logging in again finds the gesture set
        LockerManager.getInstance().setActiveUser(a.userId);
        assertTrue(LockerManager.getInstance().isGestureEnabled());
    }
}
