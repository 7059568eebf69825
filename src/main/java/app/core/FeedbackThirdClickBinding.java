/*
 * Third click listener built by the feedback view binder. When its DebouncedClickListener2 base
 * calls onDebouncedClick, it forwards the clicked view to FeedbackActivity.onClickView, which
 * picks the action for that view.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity;
import com.obverix.muapp.ui.mycenter.help.activity.FeedbackActivity$$ViewBinder;

public class FeedbackThirdClickBinding extends DebouncedClickListener2 {
    final FeedbackActivity activity;
    final FeedbackActivity$$ViewBinder binder;

    public FeedbackThirdClickBinding(FeedbackActivity$$ViewBinder binder, FeedbackActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.onClickView(view);
    }
}
