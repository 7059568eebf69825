package app.core;

class ConfirmDialogListener3 implements BaseDialog2.DismissListener {
    final GestureHost owner;

    ConfirmDialogListener3(GestureHost owner) {
        this.owner = owner;
    }

    /**
     * Closes the host first, then dismisses the dialog.
     */
    @Override
    public void onAction(BaseDialog2 baseDialog) {
        owner.host.close();
        baseDialog.dismiss();
    }
}
