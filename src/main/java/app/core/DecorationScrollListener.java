/*
 * Fades DecorationActivity's start-apply text as the scroll view moves, using the scroll offset
 * converted to dp.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.DecorationActivity;

public class DecorationScrollListener implements ObservableScrollView.ScrollListener {
    final DecorationActivity activity;

    public DecorationScrollListener(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged2(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The scroll offset arrives in pixels and is converted so the 40 and 80 bounds are
        // density-independent.
        int dpScroll = StringUtils.pxToDp(activity, y);
        if (dpScroll < 40) {
            activity.mTextStartApply.setAlpha(1.0f);
        }

        if (dpScroll > 40 && dpScroll < 80) {
            // The alpha falls linearly. For example, a dpScroll of 60 gives (140 - 60) / 100 =
            // 0.8, and 79 gives 0.61.
            activity.mTextStartApply.setAlpha((float) (140 - dpScroll) / 100);
        }
    }
}
