/*
 * Turns the credit-authorization result into a boolean for the launcher's AuthResultCallback,
 * reached through the presenter's owner and its launcher.
 */
package app.core;

import android.util.Log;

class CreditAuthResultHandler extends TaskUiCallback<CreditAuthResult> {
    final CreditAuthPresenterCallback presenter;
    
    CreditAuthResultHandler(CreditAuthPresenterCallback presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onResult(BaseActivity activity, CreditAuthResult result) {
        onAuthResult(activity, result);
    }
    
    public void onAuthResult(BaseActivity activity, CreditAuthResult authResult) {
        Log.d("ZHIMA_DemoPresenterImpl", authResult.getResult());
        // Only the exact string "Y" counts as authorized; any other value, null included, reports
        // false and also shows a failure toast.
        if("Y".equals(authResult.getResult())){
            presenter.owner.launcher.callback.onResult(true);
        }else{
            presenter.owner.launcher.callback.onResult(false);
            activity.showToast("授权失败");
        }
    }
}
