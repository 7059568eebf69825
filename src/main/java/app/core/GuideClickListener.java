/*
 * Click handler that opens the setting activity's guide dialog, whose text comes from the
 * launching intent.
 */
package app.core;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final LockerSettingActivity activity;
    
    @Override
    public void onClick(View v) {
        activity.showGuideDialog();
    
    }
    
    GuideClickListener(LockerSettingActivity p) {
        this.activity = p;
    }
}
