package app.core;

import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Start and end edges of tab views for TabStrip, mirrored for right-to-left layouts.
 */
final class ViewLayoutUtils {

    private ViewLayoutUtils() {
    }

    static boolean isLayoutRtl(View v) {
        return ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /** The start edge, inside the start padding when withoutPadding. */
    static int getStart(View v, boolean withoutPadding) {
        if (v == null) {
            return 0;
        }
        if (isLayoutRtl(v)) {
            return withoutPadding ? v.getRight() - ViewCompat.getPaddingStart(v) : v.getRight();
        }
        return withoutPadding ? v.getLeft() + ViewCompat.getPaddingStart(v) : v.getLeft();
    }

    /** The end edge, inside the end padding when withoutPadding. */
    static int getEnd(View v, boolean withoutPadding) {
        if (v == null) {
            return 0;
        }
        if (isLayoutRtl(v)) {
            return withoutPadding ? v.getLeft() + ViewCompat.getPaddingEnd(v) : v.getLeft();
        }
        return withoutPadding ? v.getRight() - ViewCompat.getPaddingEnd(v) : v.getRight();
    }

    static int getChildEnd(View v) {
        return getEnd(v, false);
    }

    static int getMarginEnd(View v) {
        if (v == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        return MarginLayoutParamsCompat.getMarginEnd(lp);
    }
}
