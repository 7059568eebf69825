/*
 * Action-sheet listener that asks its AddressDialogHelper host to show the delete confirmation
 * when item index 1 is chosen, and ignores every other index.
 */
package app.core;

class ConfirmListener implements ActionSheetBuilder.ItemSelectListener {
    final AddressDialogHelper host;

    ConfirmListener(AddressDialogHelper dialogHost) {
        this.host = dialogHost;
    }

    @Override
    public void onItemSelected(int index) {
        if (index == 1) {
            host.showConfirmDeleteDialog();
        }
    }
}
