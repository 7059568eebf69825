/*
 * Debounced click listener for the bank card list screen, made with its view binder. Each click
 * that gets through the base class's debounce goes to the screen's onClickView, and the screen
 * handles it by view.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardListActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardListActivity$$ViewBinder;

public class BankCardListViewClickListener extends DebouncedClickListener2 {
    final SecurityBankCardListActivity$$ViewBinder viewBinder;    final SecurityBankCardListActivity activity;
    public BankCardListViewClickListener(SecurityBankCardListActivity$$ViewBinder binder, SecurityBankCardListActivity activity) {
        this.viewBinder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.onClickView(view);
    }
}
