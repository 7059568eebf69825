/*
 * Opens the goods search screen from the home fragment's host activity whenever the title bar area
 * it is registered on is tapped.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.search.activity.GoodsSearchActivity;

/**
 * 商品搜索点击事件响应
 */
class GoodsSearchClickListener implements TitleBar.AreaClickListener {

    final HomeFragment owner;

    GoodsSearchClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View area) {
        Intent intent = new Intent(owner.hostActivity, GoodsSearchActivity.class);
        owner.startActivity(intent);
    }

}
