/*
 * Applies a chosen bank organisation to the bank card detail activity. onResult stores the bank's
 * name and code in the activity, then shows the stored name in the branch field. onSuccess,
 * onError and onResponse do nothing.
 */
package app.core;

import com.obverix.muapp.model.mycenter.settings.BankOrg;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;

public class BankOrgCallback implements ResultCallback<BankOrg> {

    final SecurityBankCardDetailActivity activity;

    public BankOrgCallback(SecurityBankCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity baseActivity, BankOrg result) {
        onBankOrgSelected(baseActivity, result);
    }

    public void onBankOrgSelected(BaseActivity activity, BankOrg result) {
        // A null result leaves the previous name, code and branch text unchanged.
        if (null != result) {
            SecurityBankCardDetailActivity.setBankName(this.activity, result.getBankName());
            SecurityBankCardDetailActivity.setBankCode(this.activity, result.getBankCode());
            // Reads the name back through the activity's getter after setting it, so the field
            // shows the value now held by the activity.
            this.activity.mBankBranch.setText(SecurityBankCardDetailActivity.getBankName(this.activity));
        }
    }

    @Override
    public void onSuccess(BaseActivity activity, BankOrg baseModel) {
        onBankOrgEmpty(activity, baseModel);
    }

    public void onBankOrgEmpty(BaseActivity activity, BankOrg baseModel) {
    }


    @Override
    public void onError(BaseActivity activity, Throwable throwable) {

    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo errorResult) {

    }
}
