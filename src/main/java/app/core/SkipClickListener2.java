/*
 * Title-bar click handler that reports a cancel through the locker's result callback and closes
 * the setting screen.
 */
package app.core;

import android.view.View;

class SkipClickListener2 implements View.OnClickListener {
    final LockerSettingActivity activity;
    
    @Override
    public void onClick(View v) {
        LockerManager.getInstance().resultCallback.onCancel();
        activity.finish();
    }
    
    SkipClickListener2(LockerSettingActivity p) {
        this.activity = p;
    }
}
