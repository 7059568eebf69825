package app.core;

import android.view.View;

/**
 * Starts the page's passive share action when the share button is clicked, debounced by the base
 * class.
 */
class PassiveShareClickListener extends DebouncedClickListener {

	final H5PlusActivity owner;

	PassiveShareClickListener(H5PlusActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onDebouncedClick(View v) {
		owner.passiveShare();
	}
}
