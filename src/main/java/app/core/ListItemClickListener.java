package app.core;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped row's raw position to the list screen. With headers added, that position
 * counts the header rows as well.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ListBaseActivity owner;

	ListItemClickListener(ListBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.onItemSelected(position);
	}
}
