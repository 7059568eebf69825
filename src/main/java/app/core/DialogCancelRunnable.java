/*
 * Posted with a thirty-second delay when a loading dialog appears. If a dialog is still showing at
 * that point, the user can then cancel it.
 */
package app.core;

class DialogCancelRunnable implements Runnable {

	final H5WebViewClient client;

	DialogCancelRunnable(H5WebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// The field is read at run time, so this acts on whichever dialog is current. It does
		// nothing once onPageFinished has cleared the field.
		if ((client.owner.mProgressDialog != null)
				&& (client.owner.mProgressDialog.isShowing())) {
			client.owner.mProgressDialog.setCancelable(true);
		}
	}
}
