/*
 * When the permission helper calls cancel, a bank card scan starts with the activity's context.
 */
package app.core;

class CameraPermissionCallback extends PluginBase {
	final AddBankCardActivity activity;

	CameraPermissionCallback(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel() {
		CardScanHelper.startScan(CardScanHelper.CardType.BANKCARD, activity.mContext);
	}
}
