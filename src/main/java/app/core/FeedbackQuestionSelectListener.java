/*
 * Load callback that stores the question types from a successful result on the feedback activity.
 * The wheel adapter and the picker confirm handler read that list.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackQuestionSelectListener extends TaskUiCallback {
    final FeedbackActivity activity;

    public FeedbackQuestionSelectListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object result) {
        // The result is cast to QuestionItem.
        applyQuestion(baseActivity, (QuestionItem) result);
    }

    public void applyQuestion(BaseActivity baseActivity, QuestionItem questionItem) {
        // A null result, or one without types, leaves the activity's current list unchanged.
        if (null != questionItem && null != questionItem.getQuestionType()) {
            FeedbackActivity.setQuestionTypes(this.activity, questionItem.getQuestionType());
        }
    }
}
