/*
 * Any item picked from the action sheet, whatever its position, makes the image picker request
 * camera permission.
 */
package app.core;

class PageChangeListener implements ActionSheetBuilder.ItemSelectListener {

    final ImagePicker owner;

    PageChangeListener(ImagePicker imagePicker) {
        owner = imagePicker;
    }

    @Override
    public void onItemSelected(int position) {
        owner.requestCameraPermission();
    }

}
