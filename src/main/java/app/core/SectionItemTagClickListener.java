/*
 * Used by the free-products section's item binding adapter: a click opens the bound item with the
 * context of the container the listener was attached to.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import com.obverix.muapp.model.consuming.SectionListEntity;

final class SectionItemTagClickListener implements View.OnClickListener {

    final SectionListEntity.SectionItem item;
    final LinearLayout layout;

    SectionItemTagClickListener(SectionListEntity.SectionItem item, LinearLayout layout) {
        this.item = item;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        v.getId();
        v.getTag();
        item.open(layout.getContext());
    }

}
