package app.core;

class DismissCallback implements BaseDialog2.DismissListener {
    final AddressDialogHelper host;

    DismissCallback(AddressDialogHelper dialogHost) {
        this.host = dialogHost;
    }

    @Override
    public void onAction(BaseDialog2 dialog) {
        // "Save": the host saves the form first, then the dialog is dismissed.
        host.host.onDiscardClick();
        dialog.dismiss();
    }
}
