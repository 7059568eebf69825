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
        // Only a response with exactly three areas is applied; any other count, or a missing
        // response, data or area list, leaves the screen as it was.
        if (result != null && result.getData() != null && result.getData().getAreas() != null && result.getData().getAreas().size() == 3) {
            TodayInterestFreeActivity.applyUpdate(activity, result.getData());
        }
    }

}
