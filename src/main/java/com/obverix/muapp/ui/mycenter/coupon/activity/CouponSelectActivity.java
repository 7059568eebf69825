/*
 * Lets the signed-in user pick one coupon for a given use and hands it back to the calling screen
 * as the activity result. onCreate sends a logged-out user to login; otherwise it reads the coupon
 * type and query parameters from the intent, issues the matching CouponLoader request and
 * registers a session-timeout listener. showCoupons, reachable through the static displayCoupons,
 * displays a result with the incoming award number pre-checked. The back key and every check
 * change end the screen through finishWithSelection, which returns RESULT_OK with selectedCoupon,
 * or RESULT_CANCELED when it is null.
 */
package com.obverix.muapp.ui.mycenter.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.CouponListAdapter;
import app.core.CouponLoader;
import app.core.CouponSelectClearCallback;
import app.core.CouponSelectConfirmClickListener;
import app.core.CouponSelectListCallback;
import app.core.CouponSelectRequestCallback;
import app.core.CouponSelectSaveCallback;
import app.core.CouponSelectSessionHandler;
import app.core.CouponSelectUrlClickListener;
import app.core.EventBus;
import app.core.DataListener;
import app.core.LoginActivity;
import app.core.SessionConstants;

import butterknife.Bind;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.obverix.muapp.model.mycenter.CouponInfos;
import com.obverix.muapp.model.mycenter.CouponSelectQueryParameterInfo;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectActivity extends BaseActivity implements
		CouponListAdapter.CheckChangeListener {

	@Bind
	ListView mCouponListView;
	@Bind
	TextView mCouponMsg;
	private CouponListAdapter couponAdapter;
	private List<CouponInfo> coupons = new ArrayList<CouponInfo>();
	private String selectedCouponId;
	private CouponInfo selectedCoupon;
	/**
	 * Internal request codes for loadCoupons, separate from the CouponType enum that
	 * loadCurrentType translates into them.
	 */
	final int consumptionType = 1, cashType = 2, goodsType = 3, repaymentType = 4;
	private CouponSelectQueryParameterInfo queryInfo = null;
	/**
	 * Starts as OTHER and becomes null if the intent has extras without a type; in either case
	 * loadCurrentType matches no branch and nothing is loaded.
	 */
	private CouponType couponType = CouponType.OTHER;
	private DataListener sessionListener = new CouponSelectSessionHandler(
			this);

	/**
	 * constructor
	 */
	public CouponSelectActivity() {
	}

	public static void displayCoupons(CouponSelectActivity activity,
			CouponInfos infos) {
		activity.showCoupons(infos);
	}

	public static void finishFromActivity(CouponSelectActivity activity) {
		activity.finishWithSelection();
	}

	@Override
	public String getPageName() {
		return "CouponSelectActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!AppSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("timeout", true);
			startActivity(intent);
			finish();
			return;
		}
		// Intent extras must be read before loading, since both the type and queryInfo come from
		// them.
		setupActionBar();
		readIntentExtras();
		loadCurrentType();

		EventBus.getInstance().register(SessionConstants.SESSION_TIMEOUT,
				true, sessionListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(sessionListener);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_coupon_select);
		BindingUtils.bind(this);
	}

	/**
	 * Read intent data from other pages.
	 */
	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			// Whenever any extras exist, a SELECT_COUPON parcelable must be among them, because
			// its award number is read at once as the preselected coupon id.
			couponType = (CouponType) (extras.get("SELECT_COUPON_TYPE"));
			queryInfo = extras.getParcelable("SELECT_COUPON");
			selectedCouponId = queryInfo.getAwardNo();
		}
	}

	/**
	 * Initialize the action bar view.
	 */
	private void setupActionBar() {
		setTitle("选择优惠券");
		getTitleBar().setLeftListener(new CouponSelectConfirmClickListener(this));
		getTitleBar().setRightText("使用说明");
		getTitleBar().setRightListener(new CouponSelectUrlClickListener(this));
	}

	private void loadCurrentType() {
		if (couponType == CouponType.CASH) {
			loadCoupons(cashType);
		} else if (couponType == CouponType.CONSUMPTION) {
			loadCoupons(consumptionType);
		} else if (couponType == CouponType.GOODS) {
			loadCoupons(goodsType);
		} else if (couponType == CouponType.REPAYMENT) {
			loadCoupons(repaymentType);
		}
	}

	/**
	 * Each code calls a different CouponLoader request with its own fields from queryInfo and its
	 * own callback; a null queryInfo or an unknown code sends nothing.
	 */
	public void loadCoupons(int couponTab) {
		// 业务参数
		if (null == queryInfo) {
			return;
		}
		if (couponTab == cashType) {
			String couponType = queryInfo.getMonthCount();
			CouponLoader.loadCouponsCached(this, queryInfo.getInstallAmt(),
					couponType, "T", true,
					new CouponSelectRequestCallback(this));
		} else if (couponTab == consumptionType) {
			CouponLoader.loadInstallmentPlan(this, queryInfo.getInstallAmt(),
					queryInfo.getMerchantId(), queryInfo.getMonthCount(),
					queryInfo.getOncePercent(), queryInfo.getOrderAmt(),
					queryInfo.getOrderType(), queryInfo.getProductCategoryId(),
					queryInfo.getProductId(), new CouponSelectListCallback(this));
		} else if (couponTab == goodsType) {
			CouponLoader.loadCouponsByStatus(this,
					queryInfo.getMerchantId(), queryInfo.getProductId(),
					queryInfo.getTranAmt(), new CouponSelectClearCallback(this));
		} else if (couponTab == repaymentType) {
			CouponLoader.loadProductCoupons(this,
					queryInfo.getBusinessTypeList(), queryInfo.getDebtDateList(),
					queryInfo.getDiscountFlagList(), queryInfo.getFeeAmtList(),
					queryInfo.getInstallCntList(), queryInfo.getOnTimeNumList(),
					queryInfo.getOrderNoList(), queryInfo.getPrincipalAmtList(),
					queryInfo.getProductCodeList(),
					queryInfo.getInterestAmtList(), queryInfo.getRepayType(),
					new CouponSelectSaveCallback(this));
		}
	}

	private void showCoupons(CouponInfos result) {
		// set header if needed
		if (mCouponListView.getHeaderViewsCount() == 0) {
			mCouponListView.addHeaderView(new View(mContext));
		}
		// A non-null result with at least one coupon replaces the list, pre-checks the coupon
		// matching selectedCouponId and installs a new adapter that reports check changes here.
		// Otherwise only the message is shown, and the earlier list and selection stay as they
		// were.
		if (null != result && null != result.getCouponList()
				&& result.getCouponList().size() > 0) {
			mCouponMsg.setVisibility(View.GONE);
			mCouponListView.setVisibility(View.VISIBLE);
			// mark the preselected coupon
			coupons = result.getCouponList();
			markSelected(coupons, selectedCouponId);

			couponAdapter = new CouponListAdapter(this, coupons, 2);
			couponAdapter.setCheckListener(this);
			mCouponListView.setAdapter(couponAdapter);
			couponAdapter.notifyDataSetChanged();
		} else {
			mCouponMsg.setVisibility(View.VISIBLE);
			mCouponListView.setVisibility(View.GONE);
		}
	}
	/**
	 * 响应手机物理键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key ends the screen through finishWithSelection, so a pre-checked coupon is
		// still returned as RESULT_OK.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithSelection();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCheckChanged(String couponId, boolean isChecked) {
		// Because selectedCoupon is cleared first, an uncheck, or a checked id absent from the
		// list, ends with RESULT_CANCELED. A found id becomes the only checked coupon and is
		// returned.
		selectedCoupon = null;
		if (isChecked) {
			markSelected(coupons, couponId);
			couponAdapter.notifyDataSetChanged();
		}
		finishWithSelection();
	}

	/**
	 * Return OK with selected coupon or cancel, then finish.
	 */
	private void finishWithSelection() {
		// The chosen coupon goes back under the same SELECT_COUPON key used for the incoming
		// query.
		if (null != selectedCoupon) {
			Intent intent = new Intent();
			intent.putExtra("SELECT_COUPON", selectedCoupon);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED, null);
		}
		finish();
	}

	/**
	 * Mark the selected coupons in the list.
	 */
	private void markSelected(List<CouponInfo> coupons, String selectedId) {
		// Unchecks every coupon, then checks those whose award number equals selectedId, and a
		// null selectedId matches nothing. selectedCoupon ends as the last match and is not
		// cleared here when nothing matches, which is why onCheckChanged resets it beforehand.
		if (null != coupons && coupons.size() > 0) {
			for (CouponInfo coupon : coupons) {
				coupon.setCheckCoupon(false);
				if (null != coupon && coupon.getAwardNo().equals(selectedId)) {
					coupon.setCheckCoupon(true);
					selectedCoupon = coupon;
				}
			}
		}
	}

	/**
	 * 优惠券的类型
	 * 
	 */
	public static enum CouponType {
		/**
		 * CASH, CONSUMPTION, GOODS and REPAYMENT each select one loader request; OTHER loads
		 * nothing.
		 */
		CASH, CONSUMPTION, GOODS, REPAYMENT, OTHER,
	}
}
