/*
 * Click handler that closes the popup window held by the given BasePopup; the clicked view is
 * ignored.
 */
package app.core;

import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
    final BasePopup dialogHolder;

    DismissDialogListener3(BasePopup dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View view) {
        dialogHolder.popupWindow.dismiss();
    }
}
