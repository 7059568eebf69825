/*
 * Closes GoodsListActivity when its go-back layout, wired in initViews, is clicked.
 */
package app.core;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final GoodsListActivity owner;

    CloseClickListener2(GoodsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
