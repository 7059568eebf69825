package app.core;

import android.content.DialogInterface;

import java.util.ArrayList;

class ContactChoiceClickListener implements DialogInterface.OnClickListener {
    ContactChoiceClickListener(ContactHelper helper, ContactCallback contactCallback, ArrayList<String> items,
                         String phoneName) {
        outer = helper;
        callback = contactCallback;
        this.items = items;
        this.phoneName = phoneName;
    }

    /**
     * The dialog passes the tapped position as id. items must be the same list, in the same order,
     * that filled the dialog.
     */
    public void onClick(DialogInterface dialog, int id) {

        // Tapping a single-choice item doesn't close the dialog by itself.
        dialog.dismiss();

        callback.onContactPicked(items.get(id),phoneName);
    }

    final ArrayList<String> items;
    final String phoneName;
    final ContactHelper outer;
    final ContactCallback callback;
}
