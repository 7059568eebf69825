/*
 * Profile menu screen. Its layout is bound in initLayout and its title is set in onCreate.
 * onClickView opens the identity, base-info or authorization activity for the tapped row, and
 * unlike the person center it does no login check before navigating.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.UserInfoIdentityActivity;

public class UserInfoUserProfileActivity extends BaseActivity{
	@Bind
	TextView mIdInfo,mBaseInfo;
	@Bind
	LinearLayout mMoreInfo;

	@Override
	public String getPageName() {
		return "UserInfoUserProfileActivity";
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
		getTitleBar().setTitle("我的资料");
	 }

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_my_profile);
        BindingUtils.bind(this);
	}

	@OnClick
	public void onClickView(View v){
		// An id without a case here is ignored, and the tap does nothing.
		switch (v.getId()) {
			case R.id.user_info_profile_id_info:
				openActivity3(UserInfoIdentityActivity.class);
				break;
			case R.id.user_info_profile_base_info:
				openActivity3(UserInfoBaseInfActivity.class);
				break;
			case R.id.user_info_profile_more_info:
				openActivity3(UserInfoAuthorizeActivity.class);
				break;
		}
	}

	private void openActivity3(Class clazz) {
		// An explicit intent with no extras, so the opened activity receives no data from this
		// screen.
		Intent mIntent = new Intent();
		mIntent.setClass(UserInfoUserProfileActivity.this, clazz);
		startActivity(mIntent);
	}
	
}
