/*
 * Opens a contract's apply URL through JumpRouter when the view it is attached to is clicked, with
 * the contract activity as the starting screen.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractDetailClickListener implements View.OnClickListener {
    final CreditResponse contract;
    final ContractActivity activity;

    public ContractDetailClickListener(ContractActivity activity, CreditResponse contract) {
        this.activity = activity;
        this.contract = contract;
    }

    @Override
    public void onClick(View view) {
        // The URL is read at click time with no null check, so getCreditVo() must be non-null.
        JumpRouter.getInstance().jumpSimple(activity, contract.getCreditVo().getApplyUrl(), true);
    }
}
