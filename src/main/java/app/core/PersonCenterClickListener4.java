/*
 * Sends each click arriving at onDebouncedClick from the DebouncedClickListener2 base to
 * UserInfoPersonCenterActivity.onClickView, view included.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoPersonCenterActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoPersonCenterActivity$$ViewBinder;

public class PersonCenterClickListener4 extends DebouncedClickListener2 {
    final UserInfoPersonCenterActivity$$ViewBinder binder;
    final UserInfoPersonCenterActivity activity;

    public PersonCenterClickListener4(UserInfoPersonCenterActivity$$ViewBinder binder,
                                      UserInfoPersonCenterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Same shared activity handler as the other three person-center listeners; the view passes
        // through untouched.
        activity.onClickView(view);
    }
}
