/*
 * Handles the title bar's "more" tap for a SectionGridLayout by opening its sectionData with the
 * layout's context. It does nothing until data is set.
 */
package app.core;

import android.content.Context;

class TitleBarMoreListener implements ActionTitleBar.MoreClickListener {
    final SectionGridLayout gridLayout;

    TitleBarMoreListener(SectionGridLayout layout) {
        gridLayout = layout;
    }

    @Override
    public void onMoreClick(Context context) {
        if (gridLayout.sectionData != null)
            gridLayout.sectionData.open(gridLayout.getContext());
    }
}
