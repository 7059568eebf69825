/*
 * Lists the logged-in user's red packets. onCreate sends users without a session to the login
 * screen; otherwise it builds a footer view and a footer banner and starts one query. The query's
 * AvailableRedPacketCallback returns through the static showRedPackets to showResult, which either
 * fills the list through a RedPacketAdapter or swaps in a message layout with its own banner.
 * Tapping a packet opens the withdraw screen with that packet, and both disable texts open
 * RedPacketDisableActivity.
 */
package com.obverix.muapp.ui.mycenter.redpacket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obverix.muapp.model.mycenter.RedPacketInfo;
import com.obverix.muapp.model.mycenter.RedPacketInfos;
import com.zl.fqbao.R;

import app.core.AppSession;
import app.core.AvailableRedPacketCallback;
import app.core.BannerView;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.LoginActivity;
import app.core.RedPacketAdapter;
import app.core.RedPacketApi;
import app.core.RedPacketBannerCallback;
import app.core.RedPacketFooterCallback;
import app.core.StringUtils;

public class RedPacketActivity extends BaseActivity implements
		RedPacketAdapter.OnRedPacketClickListener, View.OnClickListener {
	@Bind
	public ListView mRedPacketList;
	@Bind
	TextView mRedPacketMessageText;
	@Bind
	RelativeLayout mRedPacketMessageLayout;
	@Bind
	TextView mRedPacketQueryDisable;
	@Bind
	public BannerView mNoRedPackBanner;

	private RedPacketAdapter adapter;

	/**
	 * These are the query type codes. queryType starts at typeNormal, so queryRedPackets requests
	 * type "N".
	 */
	final int typeNormal = 1;
	final int typeYo = 2;
	private int queryType = 1;
	private RedPacketInfos redPacketInfos = new RedPacketInfos();

	private View footView;
	private BannerView listBanner;

	// Gives the request callbacks access to the list footer banner.
	public static BannerView getListBanner(
			RedPacketActivity redPacketActivity) {
		return redPacketActivity.listBanner;
	}

	/**
	 * Static entry for callbacks that hold the activity; it forwards to the private showResult.
	 */
	public static void showRedPackets(RedPacketActivity redPacketActivity,
			RedPacketInfos redPacketInfo, String message) {
		redPacketActivity.showResult(redPacketInfo, message);
	}

	@Override
	public String getPageName() {
		return "RedPacketActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A user without a session goes to login with the timeout flag, and this screen finishes
		// before any footer setup, so no query is sent from here.
		if (!AppSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("timeout", true);
			startActivity(intent);
			finish();
			return;
		}
		setTitle("我的红包");

		// The footer and banner are created before the query because showResult attaches them to
		// the list.
		footView = View.inflate(this, R.layout.activity_redpacket_footview,
				null);
		footView.findViewById(R.id.red_packet_footview_disable_text)
				.setOnClickListener(this);

		listBanner = createListBanner();
		queryRedPackets();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_redpacker);
		BindingUtils.bind(this);
	}

	private void queryRedPackets() {
		switch (queryType) {
		case typeNormal:
			queryByType(typeNormal);
			break;
		case typeYo:
			queryByType(typeYo);
			break;
		}
	}

	public void queryByType(int type) {
		// Maps the type code to the API bonus type: 1 gives "N", 2 gives "YO", and any other value
		// leaves the empty string.
		String cashBonusType = "";
		switch (type) {
		case typeNormal:
			cashBonusType = "N";
			break;
		case typeYo:
			cashBonusType = "YO";
			break;
		}
		RedPacketApi.getRedPacketInfos(this, cashBonusType,
				new AvailableRedPacketCallback(this));
	}

	private void showResult(RedPacketInfos redPacketInfos, String message) {
		// The header and footers are added only while the list has none, so repeated results don't
		// stack duplicates. They go in before setAdapter below.
		if (mRedPacketList.getHeaderViewsCount() == 0) {
			mRedPacketList.addHeaderView(new View(mContext));
		}
		if (mRedPacketList.getFooterViewsCount() == 0) {
			mRedPacketList.addFooterView(footView);
			mRedPacketList.addFooterView(listBanner);
		}
		// Only a non-null result with at least one cash bonus entry shows the list. A null result,
		// a missing list or an empty list all fall to the message branch.
		if (null != redPacketInfos
				&& null != redPacketInfos.getCashBonusList()
				&& redPacketInfos.getCashBonusList().size() > 0) {
			listBanner.loadBannersWith(RedPacketActivity.this,
					new RedPacketFooterCallback(RedPacketActivity.this,
							listBanner));
			
			mRedPacketMessageLayout.setVisibility(View.GONE);
			mRedPacketList.setVisibility(View.VISIBLE);
			this.redPacketInfos = redPacketInfos;
			// A fresh adapter is built for each result, with this activity as its listener so that
			// taps reach onRedPacketClick.
			adapter = new RedPacketAdapter(this, redPacketInfos);
			adapter.setItemClickListener(this);
			mRedPacketList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			// The callback's message becomes the text view's hint, and the disable text gets this
			// activity as its click listener.
			mRedPacketMessageLayout.setVisibility(View.VISIBLE);
			mRedPacketQueryDisable.setVisibility(View.VISIBLE);
			mNoRedPackBanner.loadBannersWith(RedPacketActivity.this,
					new RedPacketBannerCallback(this, mNoRedPackBanner));
			mRedPacketQueryDisable.setOnClickListener(this);
			mRedPacketList.setVisibility(View.GONE);
			mRedPacketMessageText.setHint(message);
		}
	}

	@Override
	public void onRedPacketClick(RedPacketInfo redPacketInfo) {
		Intent intent = new Intent(this, RedPacketWithdrawActivity.class);
		intent.putExtra("redPacketInfo", redPacketInfo);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Both the message-layout text and the footer text open the disabled packets screen; other
		// ids are ignored.
		switch (v.getId()) {
		case R.id.red_packet_query_disable_text:
		case R.id.red_packet_footview_disable_text:
			Intent intent = new Intent(this, RedPacketDisableActivity.class);
			startActivity(intent);
			break;
		}
	}

	private BannerView createListBanner() {
		// List children take AbsListView.LayoutParams: full width, with the height fitted to the
		// banner.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);

		BannerView view = new BannerView(mContext);
		view.setLayoutParams(params);
		// 10 dp, converted by dpToPx, pads the left, right and bottom, with no top padding.
		int px = StringUtils.dpToPx(mContext, 10);
		view.setPadding(px, 0, px, px);
		view.setBannerId("0APP_RED_PACK_BANNER");
		return view;
	}

}
