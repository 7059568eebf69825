package app.core;

class ConfirmDialogListener2 implements BaseDialog2.OnDialogActionListener {
    final ActionController owner;

    ConfirmDialogListener2(ActionController owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(BaseDialog2 dlg) {
        // Runs the sheet's action only when there is one. The dialog is dismissed either way.
        if (null != owner.sheet.getAction()) {
            owner.runAction(owner.sheet.getAction());
        }
        dlg.dismiss();
    }
}
