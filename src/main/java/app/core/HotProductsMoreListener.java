/*
 * Opens the hot section's entry on a more click with the section view's context and ignores the
 * passed one; without section data nothing happens.
 */
package app.core;

import android.content.Context;

class HotProductsMoreListener implements ActionTitleBar.MoreClickListener {

    final HotProductsSectionView section;

    HotProductsMoreListener(HotProductsSectionView section) {
        this.section = section;
    }

    @Override
    public void onMoreClick(Context context) {
        if (section.sectionData != null) section.sectionData.open(section.getContext());
    }

}
