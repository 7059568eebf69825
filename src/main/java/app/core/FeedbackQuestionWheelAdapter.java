/*
 * Wheel adapter that reads the activity's question-type list on every call instead of keeping its
 * own copy. It reflects whatever list the activity holds at that moment.
 */
package app.core;

import android.content.Context;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackQuestionWheelAdapter extends BaseTitleAdapter {
    final FeedbackActivity activity;

    public FeedbackQuestionWheelAdapter(FeedbackActivity activity, Context context, int i) {
        super(context, i);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return FeedbackActivity.getQuestionTypes(this.activity).size();
    }

    @Override
    protected CharSequence getItemText(int i) {
        // Each entry is cast to QuestionItem.QuestionOption and shown by its text.
        return ((QuestionItem.QuestionOption) FeedbackActivity.getQuestionTypes(this.activity).get(i)).getText();
    }
}
