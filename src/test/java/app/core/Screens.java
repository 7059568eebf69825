package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.fqbao.R;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

/** Reading, tapping and waiting on the screens under test, for test classes in any package. */
public final class Screens {

    private Screens() {
    }

    /** See Drive.freshProcess. */
    public static void freshProcess() throws Exception {
        Drive.freshProcess();
    }

    public static void idle(long millis) {
        Ui.idle(millis);
    }

    /** Lets background work (pool threads, AsyncTasks, the stand-in server) answer onto the main looper. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    /** The visible texts under view, run together. */
    public static String texts(View view) {
        return Drive.texts(view);
    }

    /** The first TextView under view whose text is exactly text; null when none. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return Drive.toast();
    }

    /**
     * A tap as Drive makes it, then the main looper runs what it posted, so the app's click
     * debouncing (a static flag a posted task clears) is clear for the next tap or test.
     */
    public static void click(View view) {
        Drive.click(view);
        idle(10);
    }

    /** The content of the picker popup showing on top (a popup window of BasePopup's layout). */
    @SuppressWarnings("unchecked")
    public static View popup() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.popupContent) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no picker showing");
    }
}
