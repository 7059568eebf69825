/*
 * Click listener for the bank card list screen, built with that screen's view binder. The base
 * class's debounce decides which clicks reach onDebouncedClick, and each one that does is passed
 * on unchanged to the screen's onClickView.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardListActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardListActivity$$ViewBinder;

public class BankCardListClickListener extends DebouncedClickListener2 {
    final SecurityBankCardListActivity$$ViewBinder viewBinder;    final SecurityBankCardListActivity activity;
    public BankCardListClickListener(SecurityBankCardListActivity$$ViewBinder binder, SecurityBankCardListActivity activity) {
        this.viewBinder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onClickView(view);
    }
}
