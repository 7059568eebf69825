/*
 * Handles the message posted after a submit result. If the image-changed flag is set it calls
 * submitFeedback. Otherwise it disables the submit button and shows a failure toast. message.what
 * is not read, so every message takes this path.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackSubmitHandler extends Handler {
    final FeedbackActivity activity;

    public FeedbackSubmitHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (FeedbackActivity.isImageChanged(this.activity)) {
            FeedbackActivity.submitFeedback(this.activity);
            return;
        }
        this.activity.mSubmitImgBtn.setEnabled(false);
        this.activity.showToast("反馈信息提交失败");
    }
}
