/*
 * Cancels the owning action sheet when its cancel label is tapped, which also fires its cancel
 * listener.
 */
package app.core;

import android.view.View;

class CancelClickListener7 implements View.OnClickListener {
    final ActionSheetDialog owner;

    CancelClickListener7(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cancel();
    }
}
