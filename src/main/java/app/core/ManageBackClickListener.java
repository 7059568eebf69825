/*
 * Title bar handler that routes a back-area click to the activity's onBackPressed, so it acts like
 * the system back key.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;

public class ManageBackClickListener implements TitleBar.AreaClickListener {
    final MyCenterAddressManageActivity activity;

    public ManageBackClickListener(MyCenterAddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
