/*
 * Forwards taps on a tab's text to the tab's listener, read at click time, and does nothing when
 * none is set.
 */
package app.core;

import android.view.View;

class TabTextClickListener implements View.OnClickListener {

    final TabTextView tabView;

    TabTextClickListener(TabTextView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        if (tabView.listener != null) {
            tabView.listener.onTabClick(tabView);
        }
    }

}
