/*
 * Opens ShopDetailActivity for the tapped Goods in GoodsListActivity, passing its token as
 * SHOP_ID_KEY_NAME and detail type 1, as onItemSelected does.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener2 implements AdapterView.OnItemClickListener {
    final GoodsListActivity owner;

    ItemClickListener2(GoodsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The item comes from the adapter of the clicked view.
        Goods shop = (Goods) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(owner, ShopDetailActivity.class);
        intent.putExtra("SHOP_ID_KEY_NAME", shop.getToken());
        intent.putExtra("DETAIL_TYPE_KEY", 1);
        owner.startActivity(intent);
    }
}
