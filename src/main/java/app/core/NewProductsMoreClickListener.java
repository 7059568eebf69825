/*
 * Opens the owning view's section when the header's more link is tapped. It reads the section at
 * click time and uses the view's context rather than the one passed in.
 */
package app.core;

import android.content.Context;

class NewProductsMoreClickListener implements ActionTitleBar.MoreClickListener {

final NewProductsView owner;

NewProductsMoreClickListener(NewProductsView owner) {
this.owner = owner;
}

        @Override
        public void onMoreClick(Context context) {
        if (owner.section != null) {
                owner.section.open(owner.getContext());
                }
                }
    }
