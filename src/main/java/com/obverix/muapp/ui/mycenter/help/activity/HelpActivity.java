/*
 * Help menu: each of four entries starts another screen from onClickView, and the generated binder
 * supplies the clicks. Online service and help center open H5PlusActivity with a page URL,
 * feedback opens FeedbackActivity, and the phone entry opens the dialer with a fixed number.
 */
package com.obverix.muapp.ui.mycenter.help.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zl.fqbao.R;

import app.core.ApiUrls;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.H5PlusActivity;

public class HelpActivity extends BaseActivity {

	@Override
	public String getPageName(){
		return "HelpActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("帮助与反馈");
	}

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_help);
        BindingUtils.bind(this);
    }

	@OnClick
    public void onClickView(View view){
		// This one Intent serves the three in-app destinations; the phone entry builds its own.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.mc_help_online_customer_service:// 在线客服;
			intent.setClass(this, H5PlusActivity.class);
			intent.putExtra("url", ApiUrls.customerServicePageUrl);
			intent.putExtra("title", "在线客服");
			this.startActivity(intent);
			break;
		case R.id.mc_help_customer_service_phone:
			// A failure to start the dialer is only printed, not thrown.
			try {
				Intent personIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
				personIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(personIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.mc_help_feed_back:// 意见反馈;
			intent.setClass(this, FeedbackActivity.class);
			this.startActivity(intent);
			break;
		case R.id.mc_help_center:// 帮助中心;
			// Unlike online service, this entry passes no title extra.
			intent.setClass(this, H5PlusActivity.class);
			intent.putExtra("url", ApiUrls.helpPageUrl);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
