/*
 * Forwards a click, once DebouncedClickListener2 has passed it to onDebouncedClick, to
 * UserInfoBaseInfActivity.onClick along with the clicked view.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity$$ViewBinder;

public class BaseInfClickListener1 extends DebouncedClickListener2 {
    final UserInfoBaseInfActivity$$ViewBinder binder;
    final UserInfoBaseInfActivity activity;

    public BaseInfClickListener1(UserInfoBaseInfActivity$$ViewBinder binder,
                                 UserInfoBaseInfActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Passing the view through unchanged lets the one activity handler receive clicks from all
        // five base-info listeners.
        activity.onClick(view);
    }
}
