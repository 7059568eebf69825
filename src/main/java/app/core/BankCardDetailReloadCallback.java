/*
 * When a task finishes with no payload, makes the captured bank card detail activity open its next
 * page. onResult only forwards to reloadData, which uses the stored activity rather than the
 * BaseActivity argument.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;

public class BankCardDetailReloadCallback extends TaskUiCallback<Void> {

    final SecurityBankCardDetailActivity activity;

    public BankCardDetailReloadCallback(SecurityBankCardDetailActivity activity) {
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
