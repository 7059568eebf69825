/*
 * Steps the H5 screen's web view back through its history on the back key, and shows the close
 * button after each step back.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

	final H5PlusActivity owner;

	BackKeyListener(H5PlusActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key release is handled. Without history, returning false lets the activity
		// handle the back key as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)
				&& (owner.webView.canGoBack())) {
			owner.webView.goBack();
			owner.closeButton.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}
}
