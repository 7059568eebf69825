package app.core;

import android.content.DialogInterface;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackDismissListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    public FeedbackDismissListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
