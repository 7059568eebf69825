/*
 * Handles cancel taps on a BasePopup by calling its cancel listener if set, otherwise dismissing
 * the window.
 */
package app.core;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

	final BasePopup popup;

	CancelClickListener2(BasePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.cancelListener != null) {
			popup.cancelListener.onConfirm(popup);
		}else {
			popup.popupWindow.dismiss();
		}
	}
}
