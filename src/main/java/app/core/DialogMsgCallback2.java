/*
 * Receives the result that ProgressHelper.showProgress delivers in onResume and passes its popup
 * message to showFirstLoginTip. An error reply passes null, which is the case that may open
 * first-login gesture setup.
 */
package app.core;

import com.obverix.muapp.model.main.DialogMsgInfo;

class DialogMsgCallback2 extends TaskUiCallback<DialogMsgInfo> {
	final PayCodeActivity activity;

	@Override
	public void onSuccess(BaseActivity baseActivity, DialogMsgInfo dialogMsgInfo) {
		this.onPopupInfo(baseActivity, dialogMsgInfo);
	}

	@Override
	public void onResponse(BaseActivity baseActivity, ErrorInfo errorResult) {
		activity.showFirstLoginTip(null);
	}

	DialogMsgCallback2(PayCodeActivity activity) {
		this.activity = activity;
	}

	public void onPopupInfo(BaseActivity baseActivity, DialogMsgInfo info) {
		// A null info skips the tip entirely, unlike an error reply.
		if (null != info) {
			activity.showFirstLoginTip(info.getPopupMessage());
		}
	}
}
