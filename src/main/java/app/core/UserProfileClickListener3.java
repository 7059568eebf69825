/*
 * Relays clicks that DebouncedClickListener2 delivers to onDebouncedClick on to
 * UserInfoUserProfileActivity.onClickView with the clicked view.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoUserProfileActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoUserProfileActivity$$ViewBinder;

public class UserProfileClickListener3 extends DebouncedClickListener2 {
    final UserInfoUserProfileActivity$$ViewBinder binder;
    final UserInfoUserProfileActivity activity;

    public UserProfileClickListener3(UserInfoUserProfileActivity$$ViewBinder binder,
                                     UserInfoUserProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The activity handler is shared with the other user-profile listeners and gets this view
        // unchanged.
        activity.onClickView(view);
    }
}
