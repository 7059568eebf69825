/*
 * Opens GoodsSearchListActivity for the sub-category in a content row's third column, sending its
 * id as the categoryId string extra.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

class ThirdColumnClickListener implements View.OnClickListener {

    final CategoryGridAdapter adapter;
    final CategoryItem item;
    ThirdColumnClickListener(CategoryGridAdapter adapter,CategoryItem item) {
        this.adapter=adapter;
        this.item=item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.mActivity, GoodsSearchListActivity.class);
        // The id comes from the item captured when getView built this listener, not from the row's
        // current data.
        intent.putExtra("categoryId", String.valueOf(item.getCategoryId()));
        adapter.mActivity.startActivity(intent);
    }
}
