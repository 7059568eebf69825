package app.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;
import com.zl.fqbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher, splash or guide, the permission step, and the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test starts as a fresh process would. */
    @org.junit.Before
    public void freshProcess() throws Exception {
        Drive.freshProcess();
    }

    private void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private WelcomeActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    @Test
    public void firstLaunchPagesThroughTheGuideToMainWithFourTabs() {
        grantPermissions();
        WelcomeActivity welcome = launch();
        Ui.idle(2000);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        Ui.idle(100);
        // the last page shows the confirm button, and the indicator a dot per page
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_confirm_btn).getVisibility());
        assertEquals(3, ((ViewGroup) welcome.findViewById(R.id.welcome_pagecontrol)).getChildCount());
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        Ui.idle(100);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_guide_view", false));
        assertFalse(GuideHelper.shouldShowGuide());

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().get();
        Ui.idle(100);
        int[] tabs = {R.id.fragment_products, R.id.fragment_action, R.id.fragment_credit_life, R.id.fragment_my_center};
        for (int i = 0; i < tabs.length; i++) {
            Fragment tab = main.getSupportFragmentManager().findFragmentById(tabs[i]);
            assertNotNull(tab);
            assertEquals(i == 0, tab.isVisible());
        }
        assertTrue(((RadioButton) main.findViewById(R.id.main_radio_home)).isChecked());
    }

    @Test
    public void laterLaunchCountsTheSplashDownToMain() {
        grantPermissions();
        GuideHelper.markGuideShown();
        WelcomeActivity welcome = launch();
        Ui.idle(1000);
        assertTrue(((TextView) welcome.findViewById(R.id.skip_ad_text)).getText().toString().startsWith("跳过"));
        assertNull(shadowOf(app).getNextStartedActivity());
        Ui.idle(2500);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingPermissionsAskBeforeMain() {
        GuideHelper.markGuideShown();
        launch();
        Ui.idle(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void fragmentIdExtraSwitchesTheTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("fragment_id", 2)).setup().get();
        Ui.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_credit_life).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_products).isVisible());
        assertTrue(((RadioButton) main.findViewById(R.id.main_radio_credit_life)).isChecked());

        ((RadioButton) main.findViewById(R.id.main_radio_consuming)).performClick();
        Ui.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_action).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_credit_life).isVisible());
    }

    @Test
    public void backTwiceExits() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        MainActivity main = first.get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());

        // opened again in the same process, the main screen switches its own tabs
        first.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((RadioButton) again.findViewById(R.id.main_radio_consuming)).performClick();
        Ui.idle(100);
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.fragment_action).isVisible());
        assertFalse(again.getSupportFragmentManager().findFragmentById(R.id.fragment_products).isVisible());
    }

    @Test
    public void signatureCheckShowsItsDialogUnderTheHost() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // the check runs in an AsyncTask; its answer comes back on the main looper
        for (int i = 0; i < 100 && !hasSignatureDialog(); i++) {
            Thread.sleep(20);
            Ui.idle(10);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(Drive.texts(dialog.getWindow().getDecorView()).contains("正版"));
        // only its ok button shows, and neither back nor a button closes it but by leaving the app
        assertTrue(dialog.findViewById(R.id.base_message_ok_button).isShown());
        assertFalse(dialog.findViewById(R.id.base_message_negative_button).isShown());
        assertFalse(dialog.findViewById(R.id.base_message_positive_button).isShown());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.base_message_ok_button).performClick();
        assertTrue(main.isFinishing());
    }

    private static boolean hasSignatureDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && Drive.texts(dialog.getWindow().getDecorView()).contains("正版");
    }
}
