/*
 * Opens a contract's link URL through JumpRouter on click, and does nothing when the contract has
 * no link URL.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractLinkClickListener implements View.OnClickListener {
    final CreditResponse contract;
    final ContractActivity activity;

    public ContractLinkClickListener(ContractActivity activity, CreditResponse contract) {
        this.activity = activity;
        this.contract = contract;
    }

    @Override
    public void onClick(View view) {
        // Clicking with a null link URL does nothing, and no navigation is attempted.
        if (null != contract.getCreditVo().getLinkUrl()) {
            JumpRouter.getInstance().jumpSimple(activity, contract.getCreditVo().getLinkUrl(), true);
        }
    }
}
