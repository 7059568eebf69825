/*
 * Passes the tapped chip's text to the listener; the text is read at click time, so later edits to
 * the chip are reflected.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

final class TipClickListener implements View.OnClickListener {
    final SearchTipsHelper.TipListener listener;
    final TextView tipView;

    TipClickListener(SearchTipsHelper.TipListener listener, TextView view) {
        this.listener = listener;
        this.tipView = view;
    }

    @Override
    public void onClick(View v) {
        listener.onTipClicked(tipView.getText().toString());
    }
}
