/*
 * Delivers a tapped popup row to the adapter's OnPopItemSelectedListener, passing the string and
 * position bound to that row; the listener is read from the adapter at click time.
 */
package app.core;

import android.view.View;

class PopItemClickListener implements View.OnClickListener {

    final PopListAdapter adapter;
    final String value;
    final int position;

    PopItemClickListener(PopListAdapter adapter, String value, int position){
        this.adapter = adapter;
        this.value = value;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(value, position);
    }
}
