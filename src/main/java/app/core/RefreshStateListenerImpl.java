package app.core;

class RefreshStateListenerImpl implements ActionSheetBuilder.ItemSelectListener {
    final ImagePicker controller;
    RefreshStateListenerImpl(ImagePicker controller) {
        this.controller = controller;
    }
    @Override
    public void onStateChanged(int state) {
        controller.requestWritePermission();
    }
}
