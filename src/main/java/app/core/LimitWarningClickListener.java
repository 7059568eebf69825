/*
 * On click, hides both the system keyboard and the app's amount keyboard, then shows a dialog
 * saying that because of the credit limit this loan can only be drawn in one go.
 */
package app.core;

import android.view.View;

class LimitWarningClickListener implements View.OnClickListener {
    final LoanActivity host;

    LimitWarningClickListener(LoanActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardHelper.hideKeyboard(host, host.amountInput);
        host.progressHelper.hideKeyboard();
        host.showDialog("温馨提示", "由于额度限制，本次借款只能一次性借出哦", "我知道了", 0);
    }
}
