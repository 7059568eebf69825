package app.core;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;

/**
 * Type token for an address list result.
 */
class AddressListTask extends TypeReference<ApiResult<AddressList>> {

    /**
     * Subclassing captures ApiResult<AddressList> as the superclass's generic type argument.
     */
    final AddressPresenter owner;

    AddressListTask(AddressPresenter presenter) {
        owner = presenter;
    }

}
