/*
 * Confirm handler for the question-type wheel popup. It takes the wheel's current index, stores
 * the text of that option as the activity's chosen question type, and shows it in the type label.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackQuestionPickerConfirm implements BasePopup.OnConfirmListener {
    final FeedbackActivity activity;
    final WheelView pager;

    public FeedbackQuestionPickerConfirm(FeedbackActivity activity, WheelView pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onConfirm(BasePopup basePopup) {
        // With an empty type list nothing is chosen and the popup just closes. Otherwise the wheel
        // index must lie within the list.
        if (FeedbackActivity.getQuestionTypes(this.activity).size() > 0) {
            FeedbackActivity.setQuestionType(this.activity, ((QuestionItem.QuestionOption) FeedbackActivity.getQuestionTypes(this.activity).get(this.pager.getCurrentItem())).getText());
            this.activity.mQuestionTypeTxt.setText(FeedbackActivity.getQuestionType(this.activity));
        }
        // The popup is dismissed in both cases.
        basePopup.dismiss();
    }
}
