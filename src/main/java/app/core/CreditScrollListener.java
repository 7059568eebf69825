/*
 * Fades the activity's start-apply text from the scroll view's vertical offset, converted to dp.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.YimeiCreditActivity;

public class CreditScrollListener implements ObservableScrollView.ScrollListener {

    final YimeiCreditActivity activity;

    public CreditScrollListener(YimeiCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged2(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        int y = StringUtils.pxToDp(activity, t);

        if (y < 40) {
            activity.mTextStartApply.setAlpha(1f);
        }

        // Between 40 and 80 dp the alpha is (140 - y) / 100, so 60 gives 0.8; at exactly 40, and
        // from 80 up, the alpha is left unchanged.
        if (y > 40 && y < 80) {
            activity.mTextStartApply.setAlpha((float) (140 - y) / 100);
        }
    }
}
