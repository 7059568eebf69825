/*
 * Shows the user's red packets of type "YO" after a login check. onCreate sends the query,
 * DisabledRedPacketCallback hands the result back through the static showRedPackets, and
 * showResult either fills the list with a RedPacketExpiredAdapter or shows the callback's message
 * in place of the list. It reuses the activity_redpacker layout but binds only the list and
 * message views.
 */
package com.obverix.muapp.ui.mycenter.redpacket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obverix.muapp.model.mycenter.RedPacketInfos;
import com.zl.fqbao.R;

import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.DisabledRedPacketCallback;
import app.core.LoginActivity;
import app.core.RedPacketApi;
import app.core.RedPacketExpiredAdapter;

public class RedPacketDisableActivity extends BaseActivity {
	@Bind
	ListView mRedPacketView;
	@Bind
	TextView mRedPacketMsg;
	@Bind
	RelativeLayout mRedPacketMsgView;

	private RedPacketExpiredAdapter adapter;
	private RedPacketInfos redPacketInfos = new RedPacketInfos();

	// Lets the request callback hand its result to the activity.
	public static void showRedPackets(RedPacketDisableActivity activity,
			RedPacketInfos redPacketInfo, String message) {
		activity.showResult(redPacketInfo, message);
	}

	@Override
	public String getPageName() {
		return "RedPacketDisableActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a session the user is sent to login with the timeout flag, and the screen
		// finishes before querying.
		if (!AppSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("timeout", true);
			startActivity(intent);
			finish();
			return;
		}
		setTitle("我的红包");
		queryDisabledRedPackets();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_redpacker);
		BindingUtils.bind(this);
	}

	public void queryDisabledRedPackets() {
		RedPacketApi.getRedPacketInfos(this, "YO",
				new DisabledRedPacketCallback(this));
	}

	private void showResult(RedPacketInfos redPacketInfo, String message) {
		// The list shows only for a non-null result with a non-empty cash bonus list. Otherwise
		// the message layout replaces it and the message becomes the text view's hint.
		if (null != redPacketInfo
				&& null != redPacketInfo.getCashBonusList()
				&& redPacketInfo.getCashBonusList().size() > 0) {
			mRedPacketMsgView.setVisibility(View.GONE);
			mRedPacketView.setVisibility(View.VISIBLE);

			this.redPacketInfos = redPacketInfo;
			adapter = new RedPacketExpiredAdapter(this, redPacketInfo);
			mRedPacketView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			mRedPacketMsgView.setVisibility(View.VISIBLE);
			mRedPacketView.setVisibility(View.GONE);
			mRedPacketMsg.setHint(message);
		}

	}
}
