/*
 * Sends debounced clicks on views bound by the user base info view binder to the activity's
 * onClick handler, not an onClickView method. Repeated taps are filtered by the
 * DebouncedClickListener2 base class.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity$$ViewBinder;

public class UserInfoBaseInfClickListener extends DebouncedClickListener2 {

    final UserInfoBaseInfActivity activity;

    final UserInfoBaseInfActivity$$ViewBinder viewBinder;

    public UserInfoBaseInfClickListener(UserInfoBaseInfActivity$$ViewBinder viewBinder, UserInfoBaseInfActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View p) {
        activity.onClick(p);
    }
}
