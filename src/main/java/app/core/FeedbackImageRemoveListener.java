package app.core;

import android.content.DialogInterface;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackImageRemoveListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;
    final int position;

    public FeedbackImageRemoveListener(FeedbackActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // position is fixed when the dialog is built and must still index the bitmap list on
        // confirm. The adapter is refreshed after removal.
        FeedbackActivity.getBitmapList(this.activity).remove(this.position);
        FeedbackActivity.getImageAdapter(this.activity).notifyDataSetChanged();
    }
}
