/*
 * Opens the free-products section entry with the section view's context on a more click; nothing
 * happens while sectionData is null.
 */
package app.core;

import android.content.Context;

class SectionMoreClickListener implements ActionTitleBar.MoreClickListener {

    final FreeProductsSectionView section;

    SectionMoreClickListener(FreeProductsSectionView section) {
        this.section = section;
    }

    @Override
    public void onMoreClick(Context context) {
        if (section.sectionData != null) section.sectionData.open(section.getContext());
    }

}
