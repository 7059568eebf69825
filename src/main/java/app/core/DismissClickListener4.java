/*
 * Title-bar left-area handler that MaintainImgDialog uses for template "00". It dismisses the
 * dialog and does nothing if the dialog is already hidden.
 */
package app.core;

import android.view.View;

class DismissClickListener4 implements TitleBar.AreaClickListener {
    final MaintainImgDialog dialog;

    DismissClickListener4(MaintainImgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
