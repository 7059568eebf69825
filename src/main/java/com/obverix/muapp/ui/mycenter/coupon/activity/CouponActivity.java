/*
 * Shows the signed-in user's coupons under three tabs (unused, used and expired), fetching each
 * tab's list from CouponLoader on demand and caching it in its own field. Logged-out users are
 * redirected to login. Otherwise onResume loads the current tab while its list is null or empty,
 * and the results go to a CouponListCallback. Static accessors expose the list fields, the footer
 * banner and showCouponList to code outside the class, and switching tabs reuses a cached list,
 * loading only when none is cached.
 */
package com.obverix.muapp.ui.mycenter.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BannerView;
import app.core.BindingUtils;
import app.core.CouponActivityUrlClickListener;
import app.core.CouponListAdapter;
import app.core.CouponListCallback;
import app.core.CouponListFooterCallback;
import app.core.CouponLoader;
import app.core.EventBus;
import app.core.DataListener;
import app.core.LoginActivity;
import app.core.NoCouponBannerCallback;
import app.core.SessionConstants;
import app.core.SessionTimeoutHandler;
import app.core.StringUtils;
import app.core.TabBar;

import butterknife.Bind;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.zl.fqbao.R;

import java.util.List;

/**
 * 我的优惠券
 * 
 */
public class CouponActivity extends BaseActivity implements
		TabBar.OnTabChangeListener {
	@Bind
	TabBar mCustomTab;
	@Bind
	public ListView mCouponListView;
	@Bind
	RelativeLayout mCouponMsgView;
	@Bind
	TextView mCouponMsg;
	@Bind
	public BannerView mNoCouponBanner;
	private CouponListAdapter couponAdapter;
	/**
	 * Per-tab caches where null means not loaded yet, which onTabChanged uses to choose between
	 * showing and loading; currentCoupons points at the list for the visible tab.
	 */
	private List<CouponInfo> unusedCoupons, usedCoupons, expiredCoupons;
	private List<CouponInfo> currentCoupons = null;
	private BannerView footerBanner;
	/**
	 * Internal tab codes, distinct from the TabBar indexes 0 to 2 that onTabChanged maps onto
	 * them; currentTab starts at the unused code 2.
	 */
	final int unusedTab = 2, usedTab = 3, expiredTab = 4;
	private int currentTab = 2;
	/**
	 * Created with the activity, registered for session timeouts in onCreate and unregistered in
	 * onDestroy.
	 */
	private DataListener sessionListener = new SessionTimeoutHandler(this);

	/**
	 * constructor
	 */
	public CouponActivity() {
	}

	public static List getUsedCoupons(CouponActivity activity) {
		return activity.usedCoupons;
	}

	public static List setUsedCoupons(CouponActivity activity, List list) {
		activity.usedCoupons = list;
		return list;
	}

	public static void refreshCouponList(CouponActivity activity, String emptyHint) {
		activity.showCouponList(emptyHint);
	}

	public static List getCurrentCoupons(CouponActivity activity) {
		return activity.currentCoupons;
	}

	public static List getExpiredCoupons(CouponActivity activity) {
		return activity.expiredCoupons;
	}

	public static List setUnusedCoupons(CouponActivity activity, List list) {
		activity.unusedCoupons = list;
		return list;
	}

	public static List setExpiredCoupons(CouponActivity activity, List list) {
		activity.expiredCoupons = list;
		return list;
	}

	public static BannerView getFooterBanner(CouponActivity activity) {
		return activity.footerBanner;
	}

	public static List getUnusedCoupons(CouponActivity activity) {
		return activity.unusedCoupons;
	}

	public static List setCurrentCoupons(CouponActivity activity, List list) {
		activity.currentCoupons = list;
		return list;
	}

	@Override
	public String getPageName() {
		return "CouponActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的优惠券");
		setupActionBar();

		// A logged-out user is sent to LoginActivity with the timeout flag, and this screen
		// finishes before the listener is registered or the footer banner is built.
		if (!AppSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("timeout", true);
			startActivity(intent);
			finish();
			return;
		}
		EventBus.getInstance().register(SessionConstants.SESSION_TIMEOUT, true,
				sessionListener);
		this.checkMaintain("P_COUPON");
		footerBanner = createFooterBanner();
	}

	/**
	 * Initialize the action bar view.
	 */
	private void setupActionBar() {
		getTitleBar().setRightText("使用说明");
		getTitleBar().setRightListener(new CouponActivityUrlClickListener(this));
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_coupon);
		BindingUtils.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Only an unloaded or empty current list is fetched again, so an empty tab is re-requested
        // on every resume while a non-empty one is kept.
        if (null == currentCoupons || currentCoupons.size() == 0) {
        	loadCurrentTab();
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(sessionListener);
	}

	/**
	 * Load current tab data.
	 */
	private void loadCurrentTab() {
		mCustomTab.setTabChangeListener(this);
		switch (currentTab) {
		case unusedTab:
			loadCoupons(unusedTab);
			break;
		case usedTab:
			loadCoupons(usedTab);
			break;
		case expiredTab:
			loadCoupons(expiredTab);
			break;
		default:
			break;
		}
	}

	/**
	 * Maps a tab code to the status sent to CouponLoader and the hint shown when nothing comes
	 * back. For example, usedTab 3 gives status "Y" with the used-coupon hint, and an unknown code
	 * sends an empty status and hint.
	 */
	public void loadCoupons(int couponTab) {
		String couponStatus = "";
		String emptyHint = "";
		switch (couponTab) {
		case unusedTab:
			emptyHint = "没有未使用优惠券";
			couponStatus = "N";
			break;
		case usedTab:
			emptyHint = "没有已使用优惠券";
			couponStatus = "Y";
			break;
		case expiredTab:
			emptyHint = "没有已过期优惠券";
			couponStatus = "O";
			break;
		default:
			break;
		}
		CouponLoader.loadCoupons(this, couponStatus, new CouponListCallback(
				this, couponStatus, emptyHint));
	}

	private void showCouponList(String emptyHint) {
		// set header if needed
		if (mCouponListView.getHeaderViewsCount() == 0) {
			mCouponListView.addHeaderView(new View(mContext));
		}
		// set footer if needed
		if (mCouponListView.getFooterViewsCount() == 0) {
			mCouponListView.addFooterView(footerBanner);
		}

		// On a non-empty list only the unused tab keeps the footer banner and loads it, while
		// other tabs remove the footer. Because the footer count is then zero, the next call adds
		// the footer back before deciding again.
		if (null != currentCoupons && currentCoupons.size() > 0) {
			// load banner when we display unused coupons
			if (currentTab == unusedTab) {
				footerBanner.loadBannersWith(this, new CouponListFooterCallback(
						this, footerBanner));
			} else {
				mCouponListView.removeFooterView(footerBanner);
			}
			mCouponMsgView.setVisibility(View.GONE);
			mCouponListView.setVisibility(View.VISIBLE);
			couponAdapter = new CouponListAdapter(this, currentCoupons, 1);
			mCouponListView.setAdapter(couponAdapter);
			mCouponListView.setHeaderDividersEnabled(false);
			couponAdapter.notifyDataSetChanged();
		} else {
			// An empty or unloaded list shows the message view with the tab's hint. The separate
			// no-coupon banner loads only on the unused tab and is otherwise made invisible,
			// keeping its space.
			mCouponMsgView.setVisibility(View.VISIBLE);
			mCouponListView.setVisibility(View.GONE);
			mCouponMsg.setHint(emptyHint);
			if (currentTab == unusedTab) {
				mNoCouponBanner
						.loadBannersWith(this, new NoCouponBannerCallback(this,
								mNoCouponBanner));
			} else {
				mNoCouponBanner.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onTabChanged(int index, View v) {
		String emptyHint = "";
		switch (index) {
		case 0:
			// unused coupons
			currentTab = unusedTab;
			emptyHint = "没有未使用优惠券";
			currentCoupons = unusedCoupons;
			break;
		case 1:
			// used coupons
			currentTab = usedTab;
			emptyHint = "没有已使用优惠券";
			currentCoupons = usedCoupons;
			break;
		case 2:
			// expired coupons
			currentTab = expiredTab;
			emptyHint = "没有已过期优惠券";
			currentCoupons = expiredCoupons;
			break;
		default:
			break;
		}
		if (null != currentCoupons) {
			showCouponList(emptyHint);
		} else {
			loadCurrentTab();
		}
	}

	/**
	 * Builds the list footer banner with full width, content height, a 10dp bottom padding
	 * converted to pixels, and a fixed banner id.
	 */
	private BannerView createFooterBanner() {
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		BannerView v = new BannerView(mContext);
		v.setLayoutParams(params);
		v.setPadding(0, 0, 0, StringUtils.dpToPx(mContext, 10.0F));
		v.setBannerId("0APP_COUPON_BANNER");
		return v;
	}
}
