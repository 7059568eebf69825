/*
 * Click handler that opens the contract document URL from the screen's stored credit info through
 * JumpRouter and logs that URL.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractShareClickListener implements View.OnClickListener {

    final ContractActivity activity;

    public ContractShareClickListener(ContractActivity a){
        activity = a;
    }
    @Override
    public void onClick(View view) {
        // Each link of the credit info, credit object and contract URL chain is checked, so any
        // missing piece makes the click do nothing.
        if (ContractActivity.getCreditInfo(activity) != null && null != ContractActivity.getCreditInfo(activity).getCreditVo() && ContractActivity.getCreditInfo(activity).getCreditVo().getContractUrl() != null) {
            JumpRouter.getInstance().jumpSimple(activity, ContractActivity.getCreditInfo(activity).getCreditVo().getContractUrl(), true);
            Logger2.debug("Contract==", ContractActivity.getCreditInfo(activity).getCreditVo().getContractUrl());
        }
    }
}
