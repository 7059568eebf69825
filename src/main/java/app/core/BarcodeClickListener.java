/*
 * Click handler that opens the shared pay-code dialog showing the enlarged, rotated barcode image.
 */
package app.core;

import android.view.View;

class BarcodeClickListener implements View.OnClickListener {
	final PayCodeActivity activity;

	BarcodeClickListener(PayCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBarcodeDialog();
	}
}
