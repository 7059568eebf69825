/*
 * Closes the H5 screen when its close button is clicked, with clicks passed through the debounced
 * base class.
 */
package app.core;

import android.view.View;

class CloseClickListener extends DebouncedClickListener {

	final H5PlusActivity owner;

	CloseClickListener(H5PlusActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onDebouncedClick(View v) {
		owner.finish();
	}
}
