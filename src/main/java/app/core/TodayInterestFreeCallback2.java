package app.core;

import com.obverix.muapp.ui.consuming.activity.TodayInterestFreeActivity;

public class TodayInterestFreeCallback2 extends TaskUiCallback {

    final TodayInterestFreeActivity activity;

    public TodayInterestFreeCallback2(TodayInterestFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, Object result) {
        handleResponse(context, (ActivityAreaResponse)result);
    }

    public void handleResponse(BaseActivity context, ActivityAreaResponse result) {
        // Only a response with exactly three categories is applied; any other count, or a missing
        // response, area or category list, leaves the screen as it was.
        if (result != null && result.getActiveArea() != null && result.getActiveArea().getCategoryList() != null && result.getActiveArea().getCategoryList().size() == 3) {
            TodayInterestFreeActivity.applyUpdate(activity, result.getActiveArea());
        }
    }

}
