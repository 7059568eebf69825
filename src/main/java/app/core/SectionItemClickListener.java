/*
 * Click listener for a section item container that opens the item with the container's context,
 * whichever view reported the click.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import com.obverix.muapp.model.consuming.SectionListEntity;

final class SectionItemClickListener implements View.OnClickListener {

    final SectionListEntity.SectionItem item;
    final LinearLayout layout;

    SectionItemClickListener(SectionListEntity.SectionItem item, LinearLayout layout) {
        this.item = item;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        item.open(layout.getContext());
    }

}
