package app.core;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;

/**
 * 地址
 */
public class AddressApi {

    /**
     * 加载地址列表
     */
    public static void loadAddresses(BaseActivity context, RequestCallback<AddressList> callback) {
        // A new presenter is built for every call, and the activity is passed both as the context
        // and as the third argument.
        new AddressPresenter(context, callback, context).start();
    }

    public static void deleteAddress(BaseActivity context, String addressId, RequestCallback<Void> callback) {
        new DeleteAddressTask(context, callback, addressId).start();
    }

    public static void saveAddress(BaseActivity context, AddressList.AddressEntity addressEntity, RequestCallback<Void> callback) {
        new SaveAddressTask(context, callback, addressEntity).start();
    }

    /**
     * This call sends the address through UpdateAddressTask, so every field of the entity,
     * including addressId, is posted.
     */
    public static void addAddress(BaseActivity context, AddressList.AddressEntity addressEntity, RequestCallback<Void> callback) {
        new UpdateAddressTask(context, callback, addressEntity).start();
    }

    /**
     * The task constructor takes phone before result, the reverse of this method's parameter
     * order.
     */
    public static void verifyAddress(BaseActivity context, String result, String phone, RequestCallback<SchoolListResult> callback) {
        new VerifyAddressTask(context, callback, phone, result).start();
    }

    public static void loadAreas(BaseActivity context, RequestCallback<AreaListResult> callback) {
        new AreaListTask(context, callback).start();
    }
}
