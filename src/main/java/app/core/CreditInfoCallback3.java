/*
 * Handles the outcome of a credit-list task for MyCenterCreditInfoActivity. onSuccess and onResult
 * both pass the data through showCreditInfo, which stores it in CreditInfoStore before handing it
 * to the activity. On an error response, onResponse empties the activity's credit items and
 * refreshes its adapter, so the list shows nothing.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity;

public class CreditInfoCallback3 extends TaskUiCallback {

    final MyCenterCreditInfoActivity activity;

    public CreditInfoCallback3(MyCenterCreditInfoActivity activity, ButtonBinder request) {
        super(request);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object data) {
        // The cast throws ClassCastException if the task delivers anything other than a
        // CreditList.
        showCreditInfo(baseActivity, (CreditList) data);
    }

    @Override
    public void onResult(BaseActivity baseActivity, Object data) {
        updateCreditInfo(baseActivity, (CreditList) data);
    }

    public void showCreditInfo(BaseActivity baseActivity, CreditList creditInfo) {
        CreditInfoStore.storeItems(creditInfo);
        MyCenterCreditInfoActivity.accessUpdateCreditList(activity, creditInfo);
    }

    @Override
    public void onResponse(BaseActivity baseActivity, ErrorInfo errorInfo) {
        MyCenterCreditInfoActivity.accessCreditItems(this.activity).clear();
        MyCenterCreditInfoActivity.accessAdapter(this.activity).notifyDataSetChanged();
    }

    public void updateCreditInfo(BaseActivity baseActivity, CreditList creditInfo) {
        showCreditInfo(baseActivity, creditInfo);
    }
}
