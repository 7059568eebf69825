import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): boots the app under Robolectric from its
 * manifest with the backend stand-in up (StandInApp), launches the MAIN/LAUNCHER activity, lets the splash
 * and guide run on as a user would (allowing the permissions, tapping the last guide page) until
 * MainActivity, prints each activity started and the texts on screen, and saves target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity current = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int i = 0; i < 300 && !current.getClass().getSimpleName().equals("MainActivity"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            tapLastGuidePage(current.getWindow().getDecorView());
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = launch(next);
            }
        }
        // the page and its pictures load on the app's own threads, which take real time
        Screens.settle();
        System.out.println("on screen in " + current.getClass().getName() + ":");
        printTexts(current.getWindow().getDecorView());
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // a device draws frames all along: a first one starts the pictures' fade-in, which is over a second later
        root.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("activity started: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The guide pages: page to the last one and tap it, as a new user does. */
    private static void tapLastGuidePage(View view) {
        if (view instanceof ViewPager && view.isShown() && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            int last = pager.getAdapter().getCount() - 1;
            for (int page = 1; page <= last; page++) {
                pager.setCurrentItem(page, false);
            }
            ShadowLooper.idleMainLooper();
            View current = pager.getChildAt(pager.getChildCount() - 1);
            if (current != null) {
                current.performClick();
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapLastGuidePage(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
