/*
 * Runs a keyword search from the GoodsListActivity search box when Enter is released.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final GoodsListActivity owner;

    SearchKeyListener(GoodsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press runs one search; other keys return false and reach
        // the text box.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (owner.searchInput.getText().toString().trim().equals("")) {
                owner.showToast("请输入商品名字");
                return true;
            }
            owner.searchKeyword = owner.searchInput.getText().toString().trim();
            // Setting type 1 and page 1 turns a category listing into a fresh search. categoryId
            // is kept and is sent with the search when positive.
            owner.goodsType = 1;
            owner.setPage(1);
            owner.loadGoods(owner.getPage());
            return true;
        }
        return false;
    }
}
