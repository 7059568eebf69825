package app.core;

import android.view.View;

/**
 * Title-bar left-area handler of the paragraph maintenance dialog. It dismisses only while the
 * dialog is showing.
 */
class DismissClickListener5 implements TitleBar.AreaClickListener {
    final MaintainParagraphDialog dialog;

    DismissClickListener5(MaintainParagraphDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
