/*
 * Title-bar click handler that shows the detail screen's More action sheet. moreMenu must already
 * have been built by initViews.
 */
package app.core;

import android.view.View;

class MoreMenuClickListener implements TitleBar.AreaClickListener {
    final BankCardDetailActivity activity;

    MoreMenuClickListener(BankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenu.show();
    }
}
