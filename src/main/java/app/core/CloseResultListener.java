package app.core;

import android.view.View;

/**
 * Title-bar close: returns result 101, like back-to-home, then finishes.
 */
class CloseResultListener implements TitleBar.AreaClickListener {
    final LoanResultActivity2 activity;

    CloseResultListener(LoanResultActivity2 LoanResultActivity2) {
        activity = LoanResultActivity2;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(101);
        activity.finish();
    }
}
