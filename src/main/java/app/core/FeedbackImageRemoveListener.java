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
        // position is fixed when the dialog is built and indexes both the bitmap list and the
        // image paths, which keep the same order. The adapter is refreshed after removal.
        FeedbackActivity.getBitmapList(this.activity).remove(this.position);
        FeedbackActivity.getImagePaths(this.activity).remove(this.position);
        FeedbackActivity.getImageAdapter(this.activity).notifyDataSetChanged();
    }
}
