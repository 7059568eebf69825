package app.core;

class ConfirmDialogListener3 implements BaseDialog2.DismissListener {
    final AddressDialogHelper owner;

    ConfirmDialogListener3(AddressDialogHelper owner) {
        this.owner = owner;
    }

    /**
     * Has the host delete the address first, then dismisses the dialog.
     */
    @Override
    public void onAction(BaseDialog2 baseDialog) {
        owner.host.onCancelClick();
        baseDialog.dismiss();
    }
}
