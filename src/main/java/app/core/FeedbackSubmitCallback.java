package app.core;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackSubmitCallback extends TaskUiCallback {
    final FeedbackActivity activity;

    public FeedbackSubmitCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, Object result) {
        onSubmitSuccess(context, (Void) result);
    }

    public void onSubmitSuccess(BaseActivity activity, Void result) {
        this.activity.showToast("反馈信息已提交");
        FeedbackActivity.hideKeyboard(this.activity);
        FeedbackActivity.resetForm(this.activity);
    }
}
