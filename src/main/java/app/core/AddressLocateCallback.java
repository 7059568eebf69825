/*
 * Feeds a location fix into the address picker. When both province and city are known, it preloads
 * the picker with them and adds the district only when areas are wanted. Otherwise it switches the
 * picker to simple mode according to noArea.
 */
package app.core;

import android.text.TextUtils;

// 地址定位监听
class AddressLocateCallback implements LocationListener {
    final AddressPopHelper helper;
    final boolean noArea;
    final AddressPickerDialog picker;

    AddressLocateCallback(AddressPopHelper addressPopHelper, boolean noArea, AddressPickerDialog addressPickerDialog) {
        this.helper = addressPopHelper;
        this.noArea = noArea;
        this.picker = addressPickerDialog;
    }

    public void onLocationResult(LocationInfo result) {
        if (!(result == null || TextUtils.isEmpty(result.getProvince()) || TextUtils.isEmpty(result.getCity()))) {
            if (this.noArea) {
                this.picker.loadDataWithDefault(2, result.getProvince(), result.getCity());
            } else {
                // A null district is passed as an empty string, so this call never hands loadData
                // a null.
                this.picker.loadData(2, result.getProvince(), result.getCity(), result.getDistrict() == null ? "" : result.getDistrict());
            }
        } else {
            this.picker.setSimpleMode(this.noArea);
        }
    }
}
