/*
 * Opens GoodsSearchActivity from CategoryActivity on click, with no extras and without finishing
 * the category page.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.obverix.muapp.ui.search.activity.GoodsSearchActivity;

class OpenSearchClickListener implements View.OnClickListener {
    final CategoryActivity owner;

    OpenSearchClickListener(CategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, GoodsSearchActivity.class);
        owner.startActivity(intent);
    }
}
