/*
 * On click, collects the image URL of every AddressItem in the shop's goods info, in list order,
 * and opens ImagePreviewActivity with that list and the position fixed when the listener was made.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ImageListClickListener implements View.OnClickListener {
    final ShopDetailActivity.BannerPagerAdapter owner;
    final int position;
    ImageListClickListener(ShopDetailActivity.BannerPagerAdapter owner,int pos) {
        this.owner=owner;
        this.position=pos;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.shop, ImagePreviewActivity.class);
        ArrayList<String> list = new ArrayList<>();
        for (AddressItem item : owner.shop.goodsInfo.getAddressList()) {
            list.add(item.getImageUrl());
        }
        intent.putStringArrayListExtra("imageList", list);
        intent.putExtra("clickedPosition", position);
        owner.shop.startActivity(intent);
    }
}
