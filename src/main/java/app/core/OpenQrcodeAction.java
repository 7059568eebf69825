/*
 * When cancel() is invoked, opens QrcodeActivity with an explicit intent built from the owning
 * fragment's activity and started through that fragment.
 */
package app.core;

import android.content.Intent;

import com.obverix.muapp.ui.base.activity.QrcodeActivity;

class OpenQrcodeAction extends PluginBase {
	final CreditLifeFragment owner;

	OpenQrcodeAction(CreditLifeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void cancel() {
		Intent intent = new Intent();
		intent.setClass(owner.activity, QrcodeActivity.class);
		owner.startActivity(intent);
	}
}
