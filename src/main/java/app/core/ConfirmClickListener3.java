/*
 * Handles confirm taps on a BasePopup by calling its confirm listener if set, otherwise dismissing
 * the window.
 */
package app.core;

import android.view.View;

class ConfirmClickListener3 implements View.OnClickListener {

	final BasePopup popup;

	ConfirmClickListener3(BasePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.confirmListener != null) {
			popup.confirmListener.onConfirm(popup);
		}else {
			popup.popupWindow.dismiss();
		}
	}
}
