/*
 * Title-bar click handler that ends the success screen with result code 101, which its caller
 * receives in onActivityResult.
 */
package app.core;

import android.view.View;

class CloseResultListener implements TitleBar.AreaClickListener {
    final OverflowSuccessedActivity activity;

    CloseResultListener(OverflowSuccessedActivity OverflowSuccessedActivity) {
        activity = OverflowSuccessedActivity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(101);
        activity.finish();
    }
}
