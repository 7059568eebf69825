/*
 * Forwards the general click callback to the owning BaseFragment's onGeneralClick hook.
 */
package app.core;

import android.view.View;

class GeneralClickDelegate extends GuapaiClickListener {
    final BaseFragment owner;

    GeneralClickDelegate(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGeneralClick(View v) {
        owner.onGeneralClick(v);
    }
}
