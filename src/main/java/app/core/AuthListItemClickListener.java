/*
 * Handles clicks on a UserInfoAuthorizeActivity's authorization list. It fetches the AuthItem at
 * the clicked position and then, by title and status, shows an already-done toast, starts binding
 * with the item's location URL, or opens email verification.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import app.core.AuthListResponse.AuthItem;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoAuthorizeActivity;

public class AuthListItemClickListener implements AdapterView.OnItemClickListener {
	final UserInfoAuthorizeActivity activity;

	public AuthListItemClickListener(UserInfoAuthorizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		AuthItem item = ((AuthItem) this.activity.mAuthListView.getItemAtPosition(i));
		if (item != null) {
			String title = item.getTitle();
			if ("芝麻授权".equals(title)) {
				if (item.isStatus()) {
					this.activity.showToast("您已授权芝麻信用，无需再次授权");
				} else {
					UserInfoAuthorizeActivity.callOnBindChecked(this.activity, item.getLocationUrl());
				}
			} else if (item.isStatus()) {
				this.activity.showToast("您已验证公司邮箱，无需再次验证");
			} else {
				UserInfoAuthorizeActivity.callOpenEmailVerify(this.activity);
			}
		} else {
			activity.showToast("数据异常");
		}
	}
}
