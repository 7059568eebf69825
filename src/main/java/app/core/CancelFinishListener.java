/*
 * Negative-button handler of the set-payment-password dialog. It closes the dialog and finishes
 * the activity that raised it.
 */
package app.core;

import android.content.DialogInterface;

/**
 * 取消设置交易密码：关闭对话框并结束当前页面
 */
class CancelFinishListener implements DialogInterface.OnClickListener {
	final PayPasswordCallback owner;
	final BaseActivity activity;
	CancelFinishListener(PayPasswordCallback owner, BaseActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
