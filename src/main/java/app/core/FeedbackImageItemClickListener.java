package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;

public class FeedbackImageItemClickListener implements AdapterView.OnItemClickListener {
    final FeedbackActivity activity;

    public FeedbackImageItemClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The tapped index is recorded for every tap, not only for the add cell.
        FeedbackActivity.setImageIndex(this.activity, i);
        int size = FeedbackActivity.getBitmapList(this.activity).size();
        // The last cell is the "add image" entry while fewer than four images are present
        if (size < 4 && i == size - 1) {
            FeedbackActivity.openPhotoChooser(this.activity);
        }
    }
}
