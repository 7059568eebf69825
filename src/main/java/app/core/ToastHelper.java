package app.core;

import android.content.Context;

/**
 * Forwards each call unchanged to ToastUtils.
 */
public class ToastHelper {
    public static void showMessage(Context context, final CharSequence shownText) {
        ToastUtils.showMessage(context, shownText);
    }

    public static void showSuccess(Context context, final CharSequence shownText) {
        ToastUtils.showSuccess(context, shownText);
    }

    public static void showFailure(Context context, final CharSequence shownText) {
        ToastUtils.showFailure(context, shownText);
    }
}
