/*
 * Closes BankCardMicroTransferActivity once the updateCard request returns; the result carries no
 * data and is cast to Void.
 */
package app.core;

class BankCardMicroTransferFinishCallback extends TaskUiCallback{

	final BankCardMicroTransferActivity mActivity;
	
	BankCardMicroTransferFinishCallback(BankCardMicroTransferActivity activity) {
		super();
		this.mActivity = activity;
	}

	@Override
	public void onResult(BaseActivity ac, Object result) {
		onFinished(ac, (Void) result);
	}
	
	public void onFinished(BaseActivity ac, Void v) {
		mActivity.finish();
	}

}
