/*
 * Window-insets listener for an InsetAwareView: it copies the system window insets into the view's
 * reusable rect, notifies the view, decides whether it needs drawing, and schedules a redraw.
 */
package app.core;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

class InsetsListener implements OnApplyWindowInsetsListener {

    final InsetAwareView view;

    InsetsListener(InsetAwareView v) {
        view = v;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The rect is created on first use and reused for every later insets pass.
        if (null == view.insets) {
            view.insets = new Rect();
        }
        view.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        view.onInsetsChanged(view.insets);
        // Drawing is skipped when the insets are all zero or there is no background, as there is
        // then nothing to paint.
        view.setWillNotDraw((view.insets.isEmpty() || (null == view.background)));
        ViewCompat.postInvalidateOnAnimation(view);

        // The system window insets are consumed and returned, so later receivers of this dispatch
        // see them as zero.
        return insets.consumeSystemWindowInsets();
    }

}
