/*
 * Runs address selection as an activity round trip. startSelect opens the address management
 * screen in select mode under request 101. The host must later pass the activity result to
 * handleResult, which decodes the returned address and calls the listener's onSuccess, onCancel or
 * onError.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;

public class AddressSelectHelper {
    private Activity mActivity;
    public final int ADDRESS_SELECT_REQUEST = 101;
    private AddressSelectListener callback;

    public AddressSelectHelper(Activity mActivity, AddressSelectListener callback) {
        if (mActivity == null)
            throw new IllegalArgumentException("activity cannot be null!");
        if (callback == null)
            throw new IllegalArgumentException("callBack cannot be null!");
        this.mActivity = mActivity;
        this.callback = callback;
    }

    public void startSelect(String selectedCode) {
        Intent intent = new Intent(mActivity, MyCenterAddressManageActivity.class);
        intent.putExtra("address_select", true);
        intent.putExtra("address_id", selectedCode);
        mActivity.startActivityForResult(intent, ADDRESS_SELECT_REQUEST);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result code counts as a cancel before the request code is checked, so a
        // canceled result reports onCancel whatever request it came from.
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        AddressList.AddressEntity entity = null;

        try {
            // A different request code leaves entity null and ends in onError. A missing address
            // extra does the same, and so does a null Intent, whose exception is caught and
            // logged.
            if (requestCode == ADDRESS_SELECT_REQUEST) {
                entity = data.getParcelableExtra("address");
            }
            if (entity != null) {
                callback.onSuccess(entity);
            } else {
                callback.onError();
            }
        } catch (Exception e) {
            Logger2.error("AddressSelectPluginHelper", e);
            callback.onError();
        }
    }

    public interface AddressSelectListener {
        void onSuccess(Object result);
        void onCancel();
        void onError();
    }
}
