/*
 * Reports a tapped month row to the adapter's OnMonthSelectedListener, passing the raw value and
 * position captured at bind time rather than the suffixed display text.
 */
package app.core;

import android.view.View;

class MonthPopClickListener implements View.OnClickListener {

    final MonthPopAdapter adapter;
    final String value;
    final int position;

    MonthPopClickListener(MonthPopAdapter adapter, String value, int position){
        this.adapter = adapter;
        this.value = value;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMonthSelected(value, position);
    }
}
