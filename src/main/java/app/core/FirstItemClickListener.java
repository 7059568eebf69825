/*
 * On any click, takes the first entry of the owning ShopCategoryView's sectionEntity items, casts
 * it to a section item and opens it with that view's context.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.consuming.SectionListEntity;

// 第一个 item 点击事件
class FirstItemClickListener implements View.OnClickListener {
    final ShopCategoryView owner;

    FirstItemClickListener(ShopCategoryView instance) {
        owner = instance;
    }

    @Override
    public void onClick(View v) {
        SectionListEntity.SectionItem action = (SectionListEntity.SectionItem) owner.sectionEntity.getItems().get(0);
        action.open(owner.getContext());
    }
}
