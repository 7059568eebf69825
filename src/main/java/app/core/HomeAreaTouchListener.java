/*
 * Touch listener for the home-area detail field of a BaseInfHomeFragment. On a touch while the
 * text starts with '*', it clears the text and unregisters itself, so this happens at most once.
 */
package app.core;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfHomeFragment;

public class HomeAreaTouchListener implements View.OnTouchListener {
	final BaseInfHomeFragment fragment;

	public HomeAreaTouchListener(BaseInfHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!TextUtils.isEmpty(this.fragment.mHomeAreaDetailEdit.getText())) {
			if (this.fragment.mHomeAreaDetailEdit.getText().charAt(0) == '*') {
				this.fragment.mHomeAreaDetailEdit.getText().clear();
				this.fragment.mHomeAreaDetailEdit.setOnTouchListener(null);
			}
		}
		// Returning false leaves the event unconsumed, so the field's own touch handling still
		// runs.
		return false;
	}
}
