/*
 * Forwards clicks on views wired up by the bank card detail view binder to the activity's
 * onClickView, after the DebouncedClickListener2 base has filtered repeated taps. The binder
 * reference is kept alongside the activity.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity$$ViewBinder;

public class BankCardDetailClickListener extends DebouncedClickListener2 {

    final SecurityBankCardDetailActivity activity;

    final SecurityBankCardDetailActivity$$ViewBinder viewBinder;

    public BankCardDetailClickListener(SecurityBankCardDetailActivity$$ViewBinder viewBinder, SecurityBankCardDetailActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View p) {
        activity.onClickView(p);
    }
}
