/*
 * Forwards every click on the view it is set on to AboutActivity.onVersionClick, which does the
 * tap counting.
 */
package app.core;

import android.view.View;

class AboutVersionClickListener implements View.OnClickListener {
    final AboutActivity owner;

    AboutVersionClickListener(AboutActivity aboutActivity) {
        this.owner = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        this.owner.onVersionClick();
    }
}
