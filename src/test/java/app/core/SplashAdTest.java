package app.core;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;
import com.zl.fqbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash ad the server configures: fetched by the main screen, shown with its skip label on the next start. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};

    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @Test
    public void theAdShowsWithSkipAndItsLinkOnlyWithThePermissionsGranted() throws InterruptedException {
        backend.Backend.store().addBannerItem("0APP_AD_BANNER", "",
                "http://promote-sit.api.lender-test.example/banner/image.png?w=320&h=480", "mucfcapp://consuming");
        shadowOf(app).grantPermissions(PERMISSIONS);
        GuideHelper.markGuideShown();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        for (int i = 0; i < 200 && SplashProvider.getSplashImage() == SplashManager.defaultSplash; i++) {
            Thread.sleep(20);
            Ui.idle(10);
        }
        shadowOf(app).clearNextStartedActivities();

        WelcomeActivity welcome = launch();
        Ui.idle(600);
        View skip = welcome.findViewById(R.id.skip_ad_text);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        Ui.idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // tapping the ad opens the main screen with the ad's link to follow
        WelcomeActivity tapped = launch();
        Ui.idle(600);
        tapped.findViewById(R.id.welcome).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("mucfcapp://consuming", opened.getStringExtra("extra_jump_uri"));

        // without the permissions the default image is shown instead, with no skip label
        shadowOf(app).denyPermissions(PERMISSIONS);
        WelcomeActivity again = launch();
        Ui.idle(600);
        assertTrue(again.findViewById(R.id.skip_ad_text).getVisibility() != View.VISIBLE);
    }
}
