package app.core;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;

/**
 * Adds a new address with the same fields UpdateAddressTask posts, except the id the server has
 * not given yet.
 */
final class SaveAddressTask extends HttpUiTask {
    final AddressList.AddressEntity entity;

    SaveAddressTask(BaseActivity activity, RequestCallback callback, AddressList.AddressEntity entity) {
        super(activity, callback);
        this.entity = entity;
    }

    @Override
    protected Object run() {
        return sendRequest();
    }

    protected ApiResult<Void> sendRequest() {
        String url = ApiUrls.addressAddUrl;
        return new RequestBuilder.Builder<Void>()
                .setResultType(new TypeReference<ApiResult<Void>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("address", entity.getAddress())
                .addParam("addressType", entity.getAddressType())
                .addParam("areaId", entity.getAreaId())
                .addParam("isDefault", Boolean.toString(entity.isDefault()))
                .addParam("name", entity.getName())
                .addParam("phone", entity.getPhone())
                .addParam("schoolId", entity.getSchoolId())
                .build().executeRequest();
    }
}
