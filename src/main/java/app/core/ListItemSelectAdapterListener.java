/*
 * Handles a pick in the month-list adapter. It writes the chosen text into the target view and
 * passes item and position to the caller's listener. Only then does it dismiss the popup, so the
 * listener runs while the popup is still open.
 */
package app.core;

import android.widget.TextView;

class ListItemSelectAdapterListener implements MonthPopAdapter.OnMonthSelectedListener {
    final ListPopupHelper listPopup;
    final TextView textView;
    final ListPopupHelper.ItemSelectListener listener;

    ListItemSelectAdapterListener(ListPopupHelper listPopup, TextView textView, ListPopupHelper.ItemSelectListener listener) {
        this.listPopup = listPopup;
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public void onMonthSelected(String item, int position) {
        textView.setText(item);
        listener.onItemSelected(item, position);
        listPopup.dismiss();
    }
}
