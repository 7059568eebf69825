/*
 * Handles a row pick in ListPopupHelper2's list. In this order, it writes the item text into the
 * target view, passes item and position to the caller's callback, and closes the popup.
 */
package app.core;

import android.widget.TextView;

class PopupItemSelectListener implements PopListAdapter.OnPopItemSelectedListener {
    final ListPopupHelper2 listPopup;
    final TextView textView;
    final ListPopupHelper2.ListItemCallback callback;

    PopupItemSelectListener(ListPopupHelper2 listPopup, TextView textView, ListPopupHelper2.ListItemCallback callback) {
        this.listPopup = listPopup;
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(String item, int position) {
        textView.setText(item);
        callback.onItemChosen(item, position);
        listPopup.dismissListPopup();
    }
}
