/*
 * Forwards debounced clicks on views wired up by the bank card detail view binder to the
 * activity's onClickView. Repeated taps are filtered by the DebouncedClickListener2 base before
 * they reach the activity, and the binder reference is kept with it.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity$$ViewBinder;

public class SecurityBankCardDetailClickListener extends DebouncedClickListener2 {

    final SecurityBankCardDetailActivity activity;

    final SecurityBankCardDetailActivity$$ViewBinder viewBinder;

    public SecurityBankCardDetailClickListener(SecurityBankCardDetailActivity$$ViewBinder viewBinder, SecurityBankCardDetailActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View p) {
        activity.onClickView(p);
    }
}
