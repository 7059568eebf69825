package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Driving screens whose work runs on the app's task threads and the stand-in server. */
final class Drive {

    private Drive() {
    }

    /**
     * Each test starts as a fresh process would: the app's click debounces are process-wide (the
     * time of the last tap, while the host's clock starts again with every test; a flag a posted
     * runnable turns back on).
     */
    static void freshProcess() throws Exception {
        java.lang.reflect.Field last = DebouncedClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        // the other debounce's re-enabling runnable may have been left with the last test's views
        DebouncedClickListener2.enabled = true;
    }

    /** Lets the main looper and the task threads run until done holds (or about five seconds pass). */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next screen of this type the app started (waits for it). */
    static android.content.Intent started(Class<?> type) {
        android.content.Intent[] next = new android.content.Intent[1];
        until(() -> (next[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(type.getName()));
        org.junit.Assert.assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * A tap as a user makes it: the app drops taps within half a second of the one before, and a
     * finger reaches only a view that shows with a size.
     */
    static void click(View view) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        org.junit.Assert.assertTrue("a finger can't reach " + view, reachable(view));
        view.performClick();
    }

    /** Whether a finger reaches the view: it shows, with a width and a height. */
    static boolean reachable(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The text the latest toast shows (the app's toasts carry their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : texts(toast.getView());
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Draws a gesture (nodes 1-9, row by row) on a lock screen's trail view. */
    static void draw(android.app.Activity screen, String pattern) {
        ViewGroup container = (ViewGroup) screen.findViewById(com.zl.fqbao.R.id.locker_gesture_container_layout);
        View trail = container.getChildAt(0);
        int[] wh = ViewUtils.getScreenSize(screen);
        int cell = Math.min(wh[0], wh[1]) * 3 / 10;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            int n = pattern.charAt(i) - '1';
            float x = n % 3 * cell + cell / 2f;
            float y = n / 3 * cell + cell / 2f;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            trail.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == pattern.length() - 1) {
                trail.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i + 1, android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }
}
