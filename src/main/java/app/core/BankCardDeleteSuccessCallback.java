/*
 * When the request started by BankCardPasswordVerifyActivity returns its result, sets result code
 * 200 on that screen and closes it for whatever started it.
 */
package app.core;

class BankCardDeleteSuccessCallback extends TaskUiCallback{

	final BankCardPasswordVerifyActivity mActivity;
	
	BankCardDeleteSuccessCallback(BankCardPasswordVerifyActivity activity) {
		super();
		this.mActivity = activity;
	}

	@Override
	public void onResult(BaseActivity ac, Object result) {
		onFinished(ac, (Void) result);
	}

	public void onFinished(BaseActivity ac, Void v ) {
		mActivity.setResult( 200 );
		mActivity.finish();
	}
}
