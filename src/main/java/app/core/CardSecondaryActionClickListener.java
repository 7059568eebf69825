/*
 * Click listener that, whatever view is clicked, opens the section item it was built with, passing
 * the owning PromoteSectionView's mContext field to open.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.consuming.SectionListEntity;

class CardSecondaryActionClickListener implements View.OnClickListener {
    final SectionListEntity.SectionItem action;
    final PromoteSectionView owner;

    CardSecondaryActionClickListener(PromoteSectionView whom, SectionListEntity.SectionItem row) {
        owner = whom;
        action = row;
    }

    @Override
    public void onClick(View v) {
        action.open(owner.mContext);
    }
}
