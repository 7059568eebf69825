/*
 * Relays clicks delivered to onDebouncedClick by DebouncedClickListener2 on to
 * UserInfoVerifyCompanyEmailActivity.onClick with the clicked view.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoVerifyCompanyEmailActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoVerifyCompanyEmailActivity$$ViewBinder;

public class CompanyEmailClickListener3 extends DebouncedClickListener2 {
    final UserInfoVerifyCompanyEmailActivity$$ViewBinder binder;
    final UserInfoVerifyCompanyEmailActivity activity;

    public CompanyEmailClickListener3(UserInfoVerifyCompanyEmailActivity$$ViewBinder binder,
                                      UserInfoVerifyCompanyEmailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The activity handler is shared with the other company-email listeners and gets this view
        // unchanged.
        activity.onClick(view);
    }
}
