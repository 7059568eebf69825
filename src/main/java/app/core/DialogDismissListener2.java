package app.core;

class DialogDismissListener2 implements BaseDialog2.DismissListener {
    final AddressDialogHelper gestureHost;

    DialogDismissListener2(AddressDialogHelper gestureHost) {
        this.gestureHost = gestureHost;
    }

    @Override
    public void onAction(BaseDialog2 dialog) {
        // "Don't save": the host finishes without saving, then the dialog is dismissed.
        this.gestureHost.host.onSaveClick();
        dialog.dismiss();
    }
}
