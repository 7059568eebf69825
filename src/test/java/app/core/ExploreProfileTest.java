package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExploreProfileTest {
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
    void tryStart(Class<? extends Activity> c) {
        try {
            Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
            try { Thread.sleep(500);} catch (Exception e) {}
            ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
            System.out.println("EXPLORE OK " + c.getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            System.out.println("EXPLORE FAIL " + c.getSimpleName() + ": " + t);
            for (StackTraceElement e : t.getStackTrace()) { if (e.getClassName().startsWith("app.") || e.getClassName().startsWith("com.obverix")) System.out.println("   at " + e); }
            Throwable c2 = t.getCause(); while (c2 != null) { System.out.println("  cause " + c2); for (StackTraceElement e : c2.getStackTrace()) { if (e.getClassName().startsWith("app.") || e.getClassName().startsWith("com.obverix")) System.out.println("   at " + e);} c2 = c2.getCause(); }
        }
    }
    @Test public void explore() {
        SignedIn.as("13800138000");
        tryStart(com.obverix.muapp.ui.mycenter.settings.SettingActivity.class);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
            ((android.widget.RadioButton) main.findViewById(com.zl.fqbao.R.id.main_radio_my_center)).performClick();
            try { Thread.sleep(1500);} catch (Exception e) {}
            ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
            System.out.println("EXPLORE MYCENTER " + texts(main.getSupportFragmentManager().findFragmentById(com.zl.fqbao.R.id.fragment_my_center).getView()));
        } catch (Throwable t) { System.out.println("EXPLORE FAIL main " + t); t.printStackTrace(System.out); }
        tryStart(com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity.class);
        tryStart(com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoPersonCenterActivity.class);
        tryStart(UserInfoIdentityActivity.class);
        tryStart(com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity.class);
        tryStart(com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoAuthorizeActivity.class);
        tryStart(com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoVerifyCompanyEmailActivity.class);
        tryStart(ImagePreviewActivity.class);
    }
}
