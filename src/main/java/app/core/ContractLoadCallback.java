/*
 * Result callback for the contract screen's credit request: it resolves the apply state, stores
 * and applies the credit info, then starts loading the order list.
 */
package app.core;

import com.obverix.muapp.ui.creditlife.activity.ContractActivity;

public class ContractLoadCallback extends TaskUiCallback {
    final ContractActivity activity;

    public ContractLoadCallback(ContractActivity a){
        activity = a;
    }
    @Override
    public void onResult(BaseActivity activity, Object param) {
        showContract(activity, (CreditResponse)param);
    }

    public void showContract(BaseActivity base, CreditResponse result){
        ContractActivity.resolveApplyStateFor(activity);
        // A null result leaves the stored credit info unchanged, yet applyCreditInfo below still
        // receives the null.
        if (result != null) {
            ContractActivity.setCreditInfo(activity, result);
        }
        ContractActivity.applyCreditInfo(activity, result);
        // The order list is requested only after the credit result has arrived.
        ContractActivity.loadOrderListFor(activity);
    }
}
