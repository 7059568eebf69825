/*
 * Handles a tap on a TabbedCategoryLayout tab using the entry index stored in its tag. The extra
 * last tab, whose tag equals the entry count, starts CategoryActivity. Any other tab takes the
 * focus and refills the existing grid adapter with that entry's items.
 */
package app.core;

import android.content.Intent;

class TabClickListener implements TabTextView.OnTabClickListener {
    final TabbedCategoryLayout owner;

    TabClickListener(TabbedCategoryLayout layout) {
        owner = layout;
    }

    @Override
    public void onTabClick(TabTextView tabTextView) {
        int targetIndex = (int)tabTextView.getTag();          // 绑定的 index 标识

        // 需要判断当前这个条目是否是最后一个，如果是，跳转到分类页面
        if (targetIndex == owner.tabEntries.size()) {
            // 跳转 Category 界面
            Intent intent = new Intent(owner.getContext(), CategoryActivity.class);
            owner.getContext().startActivity(intent);
        } else {
            // The child index differs from the tag because a divider follows each tab: the tab
            // with tag 2 is child 4.
            int index = owner.tabContainer.indexOfChild(tabTextView); // tabTextView 在 tabContainer 这个容器里面的索引号
            owner.updateTabFocus(index);

            ShopGridAdapter shopGridAdapter = (ShopGridAdapter)owner.gridView.getAdapter();
            shopGridAdapter.setItems(owner.tabEntries.get(targetIndex).getItems());
            // setAdapter is called again so the grid's column count and width match the new item
            // count.
            owner.setAdapter(shopGridAdapter);
        }
    }
}
