/*
 * Reacts to a finished task with no result by calling openNextPageFor on the bank card detail
 * activity captured at construction. The BaseActivity handed to onResult and reloadData is not
 * what gets passed on.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;

public class BankCardDetailReloadCallbackAlt extends TaskUiCallback<Void> {

    final SecurityBankCardDetailActivity activity;

    public BankCardDetailReloadCallbackAlt(SecurityBankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Void result) {
        reloadData(activity, result);
    }

    public void reloadData(BaseActivity activity, Void result) {
        SecurityBankCardDetailActivity.openNextPageFor(this.activity);
    }
}
