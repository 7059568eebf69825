/*
 * Handles a tap on an action sheet row: it reports the row position to the dialog's click
 * listener, if one is set, and then dismisses the dialog.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener6 implements AdapterView.OnItemClickListener {
    final ActionSheetDialog owner;

    ItemClickListener6(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (owner.mOnClickListener != null) {
            owner.mOnClickListener.onClick(owner, position);
        }
        owner.dismiss();
    }
}
