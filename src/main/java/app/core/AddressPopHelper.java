/*
 * Starts a province, city and district picker flow. locate builds a picker whose picks go back to
 * the caller's AddressLoadCallback. It then asks for a GPS fix with address details, so
 * AddressLocateCallback can preload the picker with the current region.
 */
package app.core;

/**
 * 省市区三级弹框
 */
public class AddressPopHelper {

    private BaseActivity activity;
    AddressLoadCallback callback;

    /**
     * Both arguments are required; a null activity or callback throws IllegalArgumentException at
     * construction.
     */
    public AddressPopHelper(BaseActivity activity, AddressLoadCallback callback) {
        if (activity == null)
            throw new IllegalArgumentException("activity cannot be null!");
        if (callback == null)
            throw new IllegalArgumentException("callBack cannot be null!");

        this.activity = activity;
        this.callback = callback;
    }

    public void locate(boolean noArea) {
        // 定位相关
        AddressPickerDialog picker = new AddressPickerDialog(activity, new AddressLocateCallbackAdapter(this));
        LocationOption goptions = LocationOption.defaultOption()
                .setNeedAddress(true)
                .setUsingGps(true);
        new GeolocationClient(goptions)
                .requestLocation(true, new AddressLocateCallback(this, noArea, picker));
    }

    public interface AddressLoadCallback {
        void onAddressLoaded(ProductInfo result);
    }

}
