/*
 * Click handler that ends the host detection screen through its error path, with code 1 and a
 * cancellation message.
 */
package app.core;

import android.view.View;

class CancelClickListener4 implements View.OnClickListener {

    final BioDetectorActivity host;

    CancelClickListener4(BioDetectorActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View v) {
        host.finishWithError(1, "您取消了检测!");
    }

}
