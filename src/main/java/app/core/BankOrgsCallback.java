/*
 * Replaces the contents of the detail activity's bank organisation list with the banks from a
 * loaded BankOrgs result. Clearing before addAll keeps repeated loads from stacking duplicate
 * entries in the list the picker adapter reads.
 */
package app.core;

import com.obverix.muapp.model.mycenter.settings.BankOrgs;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;

public class BankOrgsCallback extends TaskUiCallback<BankOrgs> {

    final SecurityBankCardDetailActivity activity;

    public BankOrgsCallback(SecurityBankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, BankOrgs result) {
        onBankOrgsLoaded(activity, result);
    }

    public void onBankOrgsLoaded(BaseActivity activity, BankOrgs bankOrgs) {
        SecurityBankCardDetailActivity.getBankOrgs(this.activity).clear();
        SecurityBankCardDetailActivity.getBankOrgs(this.activity).addAll(bankOrgs.getBanks());
    }
}
