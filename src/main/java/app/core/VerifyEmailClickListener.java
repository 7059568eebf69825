/*
 * Listener holding a UserInfoVerifyCompanyEmailActivity and its view binder; every click that
 * reaches onDebouncedClick is forwarded with its view to the activity's onClick.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoVerifyCompanyEmailActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoVerifyCompanyEmailActivity$$ViewBinder;

public class VerifyEmailClickListener extends DebouncedClickListener2 {
	final UserInfoVerifyCompanyEmailActivity$$ViewBinder viewBinder;
	final UserInfoVerifyCompanyEmailActivity activity;

	public VerifyEmailClickListener(UserInfoVerifyCompanyEmailActivity$$ViewBinder binder, UserInfoVerifyCompanyEmailActivity activity) {
		this.viewBinder = binder;
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View view) {
		// The activity's onClick receives the view, so the choice of which button was pressed is
		// made there.
		activity.onClick(view);
	}
}
