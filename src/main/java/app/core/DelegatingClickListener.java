/*
 * Forwards each click it receives to the owning activity's onGeneralClick, which handles it.
 */
package app.core;

import android.view.View;

class DelegatingClickListener extends GuapaiClickListener {

	final BaseActivity owner;

	DelegatingClickListener(BaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onGeneralClick(View v) {
		owner.onGeneralClick(v);
	}
}
