package app.core;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;

final class UpdateAddressTask extends HttpUiTask {

    final AddressList.AddressEntity entity;

    UpdateAddressTask(BaseActivity baseActivity, RequestCallback requestCallback, AddressList.AddressEntity entity) {
        super(baseActivity, requestCallback);
        this.entity = entity;
    }

    @Override
    protected Object run() {
        return sendRequest();
    }

    protected ApiResult<Void> sendRequest() {
        String fullUrl = ApiUrls.addressModifyUrl;
        final RequestBuilder<Void> request;
        final SaveAddressCallback saveAddressCallback;
        // Uses the same SaveAddressCallback type as saving an address.
        saveAddressCallback = new SaveAddressCallback(this);
        request = new RequestBuilder
                .Builder<Void>()
                .setResultType(saveAddressCallback)
                .setMethod(HttpMethod.POST)
                .addParam("address", entity.getAddress())
                .addParam("addressId", entity.getAddressId())
                .addParam("addressType", entity.getAddressType())
                .addParam("areaId", entity.getAreaId())
                .addParam("isDefault", Boolean.toString(entity.isDefault()))
                .addParam("name", entity.getName())
                .addParam("phone", entity.getPhone())
                .addParam("schoolId", entity.getSchoolId())
                .setUrl(fullUrl)
                .build();
        return request.executeRequest();
    }
}
