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
        owner.areaName = goodsInfo.getCountryName();
        owner.areaCode = goodsInfo.getAreaCode();
        owner.fetchShippingFee();
    }
}
