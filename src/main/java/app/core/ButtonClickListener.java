/*
 * Routes clicks on the owning title bar's left, middle and right areas to the listener stored for
 * that area; clicks on any other view do nothing.
 */
package app.core;

import android.app.Activity;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final TitleBarView owner;

	ButtonClickListener(TitleBarView titleBar) {
		this.owner = titleBar;
	}

	@Override
	public void onClick(View view) {
		if(view == this.owner.leftArea) {
			// With no left listener, a left click closes the screen, but only when the context is
			// an Activity.
			if(this.owner.leftClickListener != null) {
				this.owner.leftClickListener.onClick(view);
			} else if(this.owner.mContext instanceof Activity) {
				((Activity)this.owner.mContext).finish();
			}
		} else if(view == this.owner.midArea) {
			if(this.owner.midClickListener != null) {
				this.owner.midClickListener.onClick(view);
			}
		} else if(view == this.owner.rightArea && this.owner.rightClickListener != null) {
			this.owner.rightClickListener.onClick(view);
		}

	}
}
