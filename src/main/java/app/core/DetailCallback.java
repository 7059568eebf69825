/*
 * Handles the shop detail response for ShopDetailActivity; onSuccess and onResult both pass the
 * raw JSON string to handleDetail. That method parses the string through the owner and copies the
 * goods data into the owner's fields: quantity, default SKU, area code and name, and location
 * text. Only then does it call renderShop, so the render sees every field already set.
 */
package app.core;

import org.json.JSONException;

class DetailCallback extends TaskUiCallback {
    final ShopDetailActivity owner;

    DetailCallback(ShopDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        handleDetail(activity, (String) data);
    }

    @Override
    public void onResult(BaseActivity activity, Object result) {
        onRetry(activity, (String) result);
    }


    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {
        super.onResponse(activity, error);
    }

    public void handleDetail(BaseActivity activity, String result) {

        try {
            owner.orderInfo = (VideoParseRequest) owner.parseShopDetail(result).get("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        owner.goodsInfo = owner.orderInfo.getVideoInfo();
        if (owner.goodsInfo != null) {
            // Quantity starts over at 1 for each loaded detail.
            owner.quantity = 1;
            if (owner.goodsInfo.getCurrentAddress() != null && owner.goodsInfo.getCurrentAddress().getItems() != null
                    && owner.goodsInfo.getCurrentAddress().getItems().size() > 0) {
                // The loop does not stop at a match, so when several SKUs are marked default the
                // last one becomes pendingSku.
                for (int i = 0; i < owner.goodsInfo.getCurrentAddress().getItems().size(); i++) {
                    ConfigHolder sku = (ConfigHolder) owner.goodsInfo.getCurrentAddress().getItems().get(i);
                    if (sku.isDefault()) {
                        owner.pendingSku = sku;
                    }
                }
            }

            long categoryCode = owner.goodsInfo.getUpdatedAt();
            // A zero or negative value is replaced by a fixed default code before it is stored as
            // a string.
            if (categoryCode <= 0) {
                categoryCode = 110000l;
            }
            owner.areaCode = String.valueOf(categoryCode);
            owner.areaName = String.valueOf(owner.goodsInfo.getCreatedAt());
            String _tempCity = owner.goodsInfo.getProvinceName();
            // A province name containing one of the four municipalities is used alone; any other
            // province gets the city name appended after it.
            if (_tempCity != null
                    && (_tempCity.contains("北京") || _tempCity.contains("重庆") || _tempCity.contains("天津") || _tempCity.contains("上海"))) {
                owner.locationInfo = owner.goodsInfo.getProvinceName();
            } else {
                // 直辖市不需要显示二级地址信息了
                owner.locationInfo = owner.goodsInfo.getProvinceName() + owner.goodsInfo.getCityName();
            }
            owner.renderShop();
        }

    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
        super.onError(activity, error);
    }


    public void onRetry(BaseActivity activity, String result) {
        handleDetail(activity, result);
    }
}
