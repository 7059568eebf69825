/*
 * Handles a title bar click by setting RESULT_CANCELED on CheckPayPwdActivity before finishing it,
 * so the launching screen receives a cancelled result.
 */
package app.core;

import android.app.Activity;
import android.view.View;

class DialogCancelListener implements TitleBar.AreaClickListener {

    final LoanApplyCallback presenter;
    final CheckPayPwdActivity activity;
    DialogCancelListener(LoanApplyCallback presenter, CheckPayPwdActivity activity){
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
