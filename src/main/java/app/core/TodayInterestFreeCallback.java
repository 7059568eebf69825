/*
 * Casts the task result to ActivityAreaResponse and, when it is not null, passes its active area
 * to TodayInterestFreeActivity.applyInfo for the activity given at construction.
 */
package app.core;

import com.obverix.muapp.ui.consuming.activity.TodayInterestFreeActivity;

public class TodayInterestFreeCallback extends TaskUiCallback {
	
	final TodayInterestFreeActivity activity;
	
	public TodayInterestFreeCallback(TodayInterestFreeActivity activity){
		this.activity=activity;
	}

    @Override
    public void onResult(BaseActivity activity, Object response) {
        onInterestFreeResult(activity, (ActivityAreaResponse) response);
    }

    /**
     * The BaseActivity argument is unused; the activity stored at construction receives the data.
     */
    public void onInterestFreeResult(BaseActivity activity,ActivityAreaResponse response){
        if (response != null) {
        	TodayInterestFreeActivity.applyInfo(this.activity, response.getActiveArea());

        }
    }
}
