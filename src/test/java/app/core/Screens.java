package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.fqbao.R;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Reading and waiting on the screens under test. */
public final class Screens {

    private Screens() {
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the app's background requests answer and their callbacks run. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(30);
            idle(20);
        }
    }

    /** The texts shown under view, in order, each followed by "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The text of the last toast shown (the app draws its toasts as its own view). */
    public static String toast() {
        return texts(ShadowToast.getLatestToast().getView());
    }

    /** A tap, then the main looper runs what it posted (the app's click debouncing among it). */
    public static void click(View view) {
        view.performClick();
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
