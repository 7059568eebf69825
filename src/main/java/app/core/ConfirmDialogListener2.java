package app.core;

class ConfirmDialogListener2 implements BaseDialog2.DismissListener {
    final ActionController owner;

    ConfirmDialogListener2(ActionController owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(BaseDialog2 dlg) {
        // Opens the message's right-button URL only when there is one. The dialog is dismissed either way.
        if (null != owner.sheet.getRightButtonUrl()) {
            owner.runAction(owner.sheet.getRightButtonUrl());
        }
        dlg.dismiss();
    }
}
