/*
 * Fades the contract screen's start-apply text as the scroll view moves, converting the vertical
 * offset from pixels to dp first.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractScrollListener implements ObservableScrollView.ScrollListener {

    final ContractActivity activity;

    public ContractScrollListener(ContractActivity a){
        activity = a;
    }
    @Override
    public void onScrollChanged2(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int dp = StringUtils.pxToDp(activity, y);
        if (dp < 40) {
            activity.mTextStartApply.setAlpha(1f);
        }
        // For example 60 dp gives (140 − 60) / 100 = 0.8; at exactly 40 dp or at 80 dp and beyond
        // alpha is not set, so it keeps its last value.
        if (dp > 40 && dp < 80) {
            activity.mTextStartApply.setAlpha((float) (140 - dp) / 100);
        }
    }
}
