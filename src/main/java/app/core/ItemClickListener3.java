/*
 * Click listener, attached by NewProductsView.setClick, that opens its section item with the
 * context of the layout it was bound to.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import com.obverix.muapp.model.consuming.SectionListEntity;

final class ItemClickListener3 implements View.OnClickListener {
final SectionListEntity.SectionItem item;
final LinearLayout layout;

ItemClickListener3(SectionListEntity.SectionItem item, LinearLayout layout) {
this.item = item;
this.layout = layout;
}

        @Override
        public void onClick(View v) {
        item.open(layout.getContext());
        }
    }
