package app.core;

import com.obverix.muapp.ui.base.activity.QrcodeActivity;

/**
 * Handles a decoded QR image. The text goes to JumpRouter first, and the scanner closes if the
 * router takes it. Otherwise the text and bitmap are shown, and a tap on the text goes to
 * QrcodeTextClickListener. On error, the message is shown in the same text view.
 */
public class QrcodeResultListener implements ImageResultCallback {

	final QrcodeActivity activity;

	public QrcodeResultListener(QrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ImageResult result) {
		boolean handled = JumpRouter.getInstance().jumpSimple(this.activity,
				result.getResult(), true);
		if (handled) {
			this.activity.finish();
		} else {
			this.activity.mTextView.setText(result.getResult());
			activity.mTextView.setOnClickListener(new QrcodeTextClickListener(
					this, result));
			activity.mImageView.setImageBitmap(result.getBitmap());
		}
	}

	@Override
	public void onError(String error) {
        activity.mTextView.setText(error);
	}
}
