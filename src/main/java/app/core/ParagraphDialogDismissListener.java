/*
 * Dismisses the given dialog when a title bar area is clicked; if the dialog is not showing, the
 * click does nothing.
 */
package app.core;

import android.view.View;

// 点击关闭框
class ParagraphDialogDismissListener implements TitleBar.AreaClickListener {
    final MaintainParagraphDialog popup;

    ParagraphDialogDismissListener(MaintainParagraphDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
