/*
 * Feeds the detail activity's bank organisation list to a title adapter. Both the count and each
 * row's text are read from getBankOrgs on every call, so the adapter shows whatever that list
 * holds at the time.
 */
package app.core;

import android.content.Context;

import com.obverix.muapp.model.mycenter.settings.BankOrg;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityBankCardDetailActivity;

public class BankOrgPickerAdapter extends BaseTitleAdapter {

    final SecurityBankCardDetailActivity activity;

    public BankOrgPickerAdapter(SecurityBankCardDetailActivity activity, Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return SecurityBankCardDetailActivity.getBankOrgs(activity).size();
    }

    @Override
    protected CharSequence getItemText(int position) {
        // position must be below getCount(); the element is cast to BankOrg and only its bank name
        // is shown.
        return ((BankOrg) SecurityBankCardDetailActivity.getBankOrgs(activity).get(position)).getBankName();
    }
}
