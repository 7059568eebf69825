package app.core;

class DetailInfoListener implements AddressPickerDialog.OnPickListener {
    final ShopDetailActivity owner;

    DetailInfoListener(ShopDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPick(String locationInfo, ProductInfo goodsInfo) {
        // Location and area fields are all set before fetchShippingFee is called.
        owner.locationInfoText.setText(locationInfo);
        owner.locationInfo = locationInfo;
        // The picker runs in two levels: its province and city codes, kept as DetailCallback keeps
        // the detail's provinceId and cityId.
        owner.areaName = goodsInfo.getProvinceCode();
        owner.areaCode = goodsInfo.getCityCode();
        owner.fetchShippingFee();
    }
}
