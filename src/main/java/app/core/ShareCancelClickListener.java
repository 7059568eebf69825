package app.core;

import android.view.View;

/**
 * Uses cancel() rather than dismiss() so the dialog's cancel listener runs.
 */
class ShareCancelClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareCancelClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
