package app.core;

class DismissCallback implements BaseDialog2.DismissListener {
    final AddressDialogHelper host;

    DismissCallback(AddressDialogHelper dialogHost) {
        this.host = dialogHost;
    }

    @Override
    public void onAction(BaseDialog2 dialog) {
        // Closes the helper's host first, then dismisses the dialog itself.
        host.host.close();
        dialog.dismiss();
    }
}
