/*
 * Makes the title bar's left area on the failed loan screen act like its try-again button,
 * finishing with result 102.
 */
package app.core;

import android.view.View;

class LoanFailedRetryListener implements TitleBar.AreaClickListener {
    final LoanFailedActivity failedPage;

    LoanFailedRetryListener(LoanFailedActivity failedActivity) {
        failedPage = failedActivity;
    }

    @Override
    public void onClick(View view) {
        failedPage.setResult(102);
        failedPage.finish();
    }
}
