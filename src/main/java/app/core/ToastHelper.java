/*
 * Static facade over ToastUtils with no logic of its own, so callers can use any of several names.
 * Each method passes its context and text through as given.
 */
package app.core;

import android.content.Context;

/**
 * Forwards each call unchanged to ToastUtils. show, showToast, showDefaultToast and showToastLong
 * are further names for showMessage, showError for showFailure.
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

    public static void show(Context context, final CharSequence shownText) {
        ToastUtils.showMessage(context, shownText);
    }

    public static void showToast(Context context, final CharSequence shownText) {
        ToastUtils.showMessage(context, shownText);
    }

    public static void showDefaultToast(Context context, final CharSequence shownText) {
        ToastUtils.showMessage(context, shownText);
    }

    /**
     * Calls the same showMessage as show; no duration is chosen here.
     */
    public static void showToastLong(Context context, final CharSequence shownText) {
        ToastUtils.showMessage(context, shownText);
    }

    public static void showError(Context context, final CharSequence shownText) {
        ToastUtils.showFailure(context, shownText);
    }
}
