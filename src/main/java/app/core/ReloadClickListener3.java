/*
 * Hides CategoryActivity's empty layout and then calls reload, so the retry starts with the empty
 * view gone.
 */
package app.core;

import android.view.View;

class ReloadClickListener3 implements View.OnClickListener {
    final CategoryActivity owner;

    ReloadClickListener3(CategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.categoryEmptyLayout.setVisibility(View.GONE);
        owner.reload();
    }
}
