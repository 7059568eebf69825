/*
 * Action-sheet listener that asks the ImagePicker for write permission, whatever state value is
 * selected.
 */
package app.core;

class RefreshStateListenerImpl implements ActionSheetBuilder.ItemSelectListener {
    final ImagePicker controller;
    RefreshStateListenerImpl(ImagePicker controller) {
        this.controller = controller;
    }
    @Override
    public void onItemSelected(int state) {
        controller.requestWritePermission();
    }
}
