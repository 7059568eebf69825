/*
 * Opens the first item of the view's current section list when tapped. It reads the field at click
 * time, so later setData calls change the target.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.consuming.SectionListEntity;

class SingleCategoryClickListener implements View.OnClickListener {
    final SingleCategoryView view;

    SingleCategoryClickListener(SingleCategoryView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((SectionListEntity.SectionItem) view.sectionList.getItems().get(0)).open(view.getContext());
    }
}
