/*
 * Turns a loan apply response into the next UI step on CheckPayPwdActivity. onResult casts the raw
 * response and hands it to handleResponse. handleResponse first clears the activity's input, then
 * branches on the password verification result. "0" continues through the presenter, "1" shows the
 * message as an error, "2" shows it in a dialog, and "3" or any other value does nothing more.
 */
package app.core;

class LoanResponseCallback extends TaskUiCallback {

    final LoanApplyCallback presenter;
    final CheckPayPwdActivity activity;
    LoanResponseCallback(LoanApplyCallback presenter, CheckPayPwdActivity activity){
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity activity, Object response) {
        handleResponse(activity, (LoanApplyResponse) response);
    }

    public void handleResponse(BaseActivity baseActivity, LoanApplyResponse response)
    {
        // 清空界面信息
        activity.clearText();
        // A null response or an empty result stops here, after the input has already been cleared.
        if (response == null || StringUtils.isEmpty(response.getVerifyPasswordResult()) )
        {
            return;
        }
        final String verifyPasswordResult = response.getVerifyPasswordResult();

        switch (verifyPasswordResult){
            case "0":
                // With a passing password, an SMS result of "0" goes on to bank info; any other
                // SMS value finishes with the loan.
                if ( response.getVerifySmsResult().equals("0"))
                {
                    presenter.proceedWithBankInfo(activity, response);
                }
                else
                {
                    presenter.finishWithLoan(activity, response);
                }
                break;
            case "1":
                activity.showError(response.getMessage());
                break;
            case "2":
                activity.showDialog("温馨提示",response.getMessage(),"我知道了", new LoanResultDialogListener(this) );
                break;
            case "3":
                break;
        }
    }

}
