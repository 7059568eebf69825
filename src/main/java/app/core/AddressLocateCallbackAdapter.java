/*
 * Bridges the picker's pick event to the helper's load callback, passing on the picked ProductInfo
 * and dropping the string argument.
 */
package app.core;

// 地址选择监听
class AddressLocateCallbackAdapter implements AddressPickerDialog.OnPickListener {
    final AddressPopHelper helper;

    AddressLocateCallbackAdapter(AddressPopHelper addressPopHelper) {
        this.helper = addressPopHelper;
    }

    public void onPick(String str, ProductInfo info) {
        helper.callback.onAddressLoaded(info);
    }
}
