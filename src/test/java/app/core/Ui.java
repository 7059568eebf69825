package app.core;

import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Waiting on the main looper while the app's background threads and the stand-in server answer. */
final class Ui {

    private Ui() {
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the main looper and the app's threads run until the condition holds, which it must. */
    static void waitFor(BooleanSupplier condition) {
        Drive.until(condition);
        assertTrue(condition.getAsBoolean());
    }

    /** The showing dialog of this type (other dialogs, such as the signature check's, may show too). */
    static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }
}
