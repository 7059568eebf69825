package app.core;

import android.app.Activity;

import com.obverix.muapp.model.main.PopupMessageInfo;

/**
 * Shows a pop-up message from the server as a dialog. The right (confirm) button opens the
 * message's URL through the router; the left one only closes the dialog.
 */
public class ActionController {

    final Activity activity;
    final PopupMessageInfo sheet;

    public ActionController(Activity activity, PopupMessageInfo sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    public void show() {
        // Without a left button the dialog has the single confirm button.
        int buttonMode = StringUtils.isEmpty(sheet.getLeftButtonName()) ? 1 : 2;
        MessageDialog2 dialog = new MessageDialog2(activity, buttonMode);
        dialog.setMessageTitle(sheet.getTitle());
        dialog.setMessage(sheet.getContent());
        dialog.setConfirmText(sheet.getRightButtonName());
        dialog.setCancelText(sheet.getLeftButtonName());
        dialog.setConfirmListener(new ConfirmDialogListener2(this));
        dialog.show();
    }

    void runAction(String url) {
        JumpRouter.getInstance().jumpSimple(activity, url, true);
    }
}
