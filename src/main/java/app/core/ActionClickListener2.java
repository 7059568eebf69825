/*
 * On any click, posts the account-verified event through AccountEvents; the clicked view is not
 * consulted.
 */
package app.core;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {

    final HomeFragment owner;

    ActionClickListener2(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AccountEvents.postAccountVerified();
    }
}
