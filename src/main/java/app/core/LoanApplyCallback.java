/*
 * Drives the trade password screen for a loan application. It sets the title, and once the
 * password source is ready it reads the LoanApplyParameters parcel from the screen's intent and
 * starts the loan request. The reply goes to LoanResponseCallback, which is built with this object
 * and the screen. proceedWithBankInfo asks for home and configuration refreshes, opens the result
 * page with response fields added to the intent extras, and closes the password screen.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obverix.muapp.model.lending.bean.LoanApplyParameters;

public class LoanApplyCallback implements PasswordInputLauncher.PasswordInputCallback {

    @Override
    public void onStart(final CheckPayPwdActivity activity) {
        activity.getTitleBar().setTitle("输入交易密码");
        activity.getTitleBar().setLeftListener(new DialogCancelListener(this, activity));
    }

    @Override
    public void onTitleChanged(CheckPayPwdActivity activity, String title) {

    }

    @Override
    public void onResultReady(CheckPayPwdActivity activity, SecretSource source) {
        // Expects the launching intent to carry extras holding a LoanApplyParameters parcelable.
        LoanApplyParameters params = activity.getIntent().getExtras().getParcelable("LoanApplyParameters");
        RequestLauncher2.startLoanApply(activity, params, source, new LoanResponseCallback(this, activity));
    }

    final void finishWithLoan(final CheckPayPwdActivity activity, LoanApplyResponse response) {
        // When PhoneVerifyStep opened this screen with request 233, result 123 makes it show the
        // code-expired hint.
        activity.setResult(123);
        activity.finish();
    }


    @Override
    public void onActivityResult(CheckPayPwdActivity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onFinish(CheckPayPwdActivity activity) {
        // RESULT_CANCELED is 0, and PhoneVerifyStep responds to 0 by closing the verification
        // screen as well.
        activity.setResult(Activity.RESULT_CANCELED);
    }


    /**
     * Returns without navigating when the intent has no extras. If response is null, the extras
     * are forwarded unchanged, with no bank or plan keys.
     */
    private void openLoanResult(final Activity activity, final LoanApplyResponse response) { //跳转结果页

        Bundle bundle = activity.getIntent().getExtras();
        if (null == bundle) {
            return;
        }

        RepaymentPlan repaymentPlan = null;

        if (response != null) { //放款(成功或失败)使用请求和返回的参数
            repaymentPlan = response.getCalculateResult();
            bundle.putString("bankInfo", response.getBankInfo());
            bundle.putBoolean("SenStatus", response.isSenStatus());
            bundle.putString("LoanApplyResult", response.getApplyResult());
        }
        // The three repayment keys are added only when the response carried a calculation result.
        if (repaymentPlan != null) {
            bundle.putString("FirstRepayAmt", repaymentPlan.getFirstRepayAmt()); // 首期还款额
            bundle.putString("CashInstAmt", repaymentPlan.getCashInstAmt()); // 总还款额
            bundle.putString("FirstRepayDate", repaymentPlan.getFirstRepayDate()); // 首期还款日
        }

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, LoanResultActivity3.class);
        activity.startActivity(intent);
    }

    void proceedWithBankInfo(CheckPayPwdActivity activity, LoanApplyResponse response) {
        // The refreshes are requested before the result page is started. finish comes last, so the
        // result page replaces the password screen.
        AccountEvents.postRefreshHome(); //请求刷新首页
        ServiceTasks.requestDefault(activity); //请求刷新配置
        openLoanResult(activity, response);
        activity.finish();
    }
}
