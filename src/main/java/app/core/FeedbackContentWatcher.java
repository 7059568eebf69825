package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackContentWatcher implements TextWatcher {
    final FeedbackActivity activity;

    public FeedbackContentWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the edit field itself rather than s. Submit turns on only at four or
        // more characters, so "abc" keeps it off and "abcd" turns it on.
        if (this.activity.mFeedbackContentEdit.getText().length() >= 4) {
            this.activity.mSubmitImgBtn.setEnabled(true);
        } else {
            this.activity.mSubmitImgBtn.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
