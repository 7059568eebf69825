/*
 * Receives the server's answer to an image-code submission from ImageCodeDialog. A verified result
 * marks login as in progress and closes the dialog; anything else reloads the image. An error
 * response also clears the typed code before reloading.
 */
package app.core;

class ImageCodeVerifyCallback extends TaskUiCallback {
	final ImageCodeDialog dialog;

	ImageCodeVerifyCallback(ImageCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(BaseActivity baseActivity, Object result) {
		onCodeVerified(baseActivity, (ListResult) result);
	}

	public void onCodeVerified(BaseActivity baseActivity, ListResult listResult) {
		// Only a verified result closes the dialog; a wrong code leaves it open with a new image.
		if (listResult.isVerified()) {
			LoginActivity.setLoginInProgress(true);
			dialog.dismiss();
			return;
		}
		dialog.refreshCode();
	}

	@Override
	public void onResponse(BaseActivity baseActivity, ErrorInfo errorResult) {
		// Runs the base error handling first, then resets the input so the user retypes against
		// the new image.
		super.onResponse(baseActivity, errorResult);
		ImageCodeDialog imageCodeDialog = dialog;
		imageCodeDialog.codeEdit.setText("");
		imageCodeDialog.refreshCode();
	}
}
