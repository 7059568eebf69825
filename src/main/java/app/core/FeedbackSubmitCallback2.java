/*
 * Submit callback that records the outcome in the activity's image-changed flag and then posts
 * message 0 to the activity's handler. FeedbackSubmitHandler reads that flag to decide what
 * happens next.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackSubmitCallback2 extends TypedCallback<Void> {
    final FeedbackActivity activity;

    public FeedbackSubmitCallback2(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, Void returnParams) {
        onSubmitSuccess(code, returnParams);
    }

    @Override
    public void onFailure(int code, String encodedCustomData, Throwable error) {
        // The flag is set before posting, so the handler sees false and shows the failure toast.
        FeedbackActivity.setImageChanged(this.activity, false);
        this.activity.mHandler.sendEmptyMessage(0);
    }

    public void onSubmitSuccess(int code, Void returnParams) {
        FeedbackActivity.setImageChanged(this.activity, true);
        // The pending image paths are emptied before the message is posted, so the handler runs
        // after the clear.
        FeedbackActivity.getImagePaths(this.activity).clear();
        this.activity.mHandler.sendEmptyMessage(0);
    }
}
