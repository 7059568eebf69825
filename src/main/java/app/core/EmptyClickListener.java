/*
 * Click listener for ShopDetailActivity whose onClick body is empty, so a click changes nothing.
 */
package app.core;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ShopDetailActivity owner;

    EmptyClickListener(ShopDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
