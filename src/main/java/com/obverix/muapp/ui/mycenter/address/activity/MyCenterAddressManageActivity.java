/*
 * Shows the user's saved addresses in a swipeable list and lets them add or edit one, delete one
 * via a swipe menu, or, in select mode, pick one and return it as the activity result. onCreate
 * binds the views, builds the list, adapter and swipe menu, then resolves select mode and the
 * wanted address id from saved state or the launching intent, and requests the list. Loaded
 * results go through updateList, which refills the list the adapter shares and re-selects the
 * address whose id was requested. The static accessors let the listener and callback classes reach
 * private members and the context.
 */
package com.obverix.muapp.ui.mycenter.address.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList.AddressEntity;
import com.obverix.muapp.ui.mycenter.address.adapter.AddressListAdapter;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountEvents;
import app.core.AddressApi;
import app.core.AddressDeleteMenuCreator;
import app.core.AddressEntityActionListener;
import app.core.AddressItemClickListener;
import app.core.AddressListLoadCallback;
import app.core.AddressSwipeMenuListener;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.EventBus;
import app.core.DataListener;
import app.core.ManageAddressDeleteCallback;
import app.core.ManageAddressResultListener;
import app.core.ManageBackClickListener;
import app.core.SwipeMenuListView;

public class MyCenterAddressManageActivity extends BaseActivity
		implements View.OnClickListener {

	@Bind(R.id.my_center_address_list)
	public SwipeMenuListView mAddressListView;
	@Bind(R.id.add_card)
	LinearLayout mAddAddressCard;
	@Bind(R.id.card_title)
	TextView mCardTitle;
	@Bind(R.id.card_detail)
	TextView mCardDetail;

	private AddressListAdapter addressAdapter;

	/**
	 * Set only by selectAddressById; when non-null, pressing back returns this entry instead of
	 * closing normally.
	 */
	private AddressEntity selectedAddress;
	private boolean addressSelectMode;
	private String addressId;

	/**
	 * The adapter holds this same list instance, so it is only ever changed in place and never
	 * reassigned.
	 */
	private List<AddressEntity> addressList = new ArrayList<AddressEntity>();

	/**
	 * Registered for address update events in onCreate and unregistered in onDestroy, so it lives
	 * only as long as the activity.
	 */
	private DataListener addressListener = new ManageAddressResultListener(this);

	// Accessors used by the listener and callback classes.
	public static Context contextFor(MyCenterAddressManageActivity activity) {
		return activity.mContext;
	}

	public static Context activityContext(MyCenterAddressManageActivity activity) {
		return activity.mContext;
	}

	public static void openEditAddress(MyCenterAddressManageActivity activity,
			AddressEntity entity) {
		activity.startEditAddress(entity);
	}

	public static void updateAddressList(MyCenterAddressManageActivity activity,
			AddressList list) {
		activity.updateList(list);
	}

	public static void refreshAddresses(MyCenterAddressManageActivity activity) {
		activity.requestAddressList();
	}

	public static AddressListAdapter getAddressAdapter(MyCenterAddressManageActivity activity) {
		return activity.addressAdapter;
	}

	public static void returnAddress(MyCenterAddressManageActivity activity,
			AddressEntity entity) {
		activity.finishWithAddress(entity);
	}

	public static int convertDpToPx(MyCenterAddressManageActivity activity, int dp) {
		return activity.dpToPx(dp);
	}

	public static void showDeleteDialog(MyCenterAddressManageActivity activity,
			String message, int position) {
		activity.showDialog(message, position);
	}

	@Override
	public String getPageName() {
		return "MyCenterAddressManageActivity";
	}

	@Override
	protected void initLayout() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("地址管理");
		setContentView(R.layout.activity_address_manage);

		// Binding must come before initViews, which reads the bound fields right away.
		BindingUtils.bind(this);

		initViews();

		// Saved values win over the intent: a restored id is kept, and setupSelectMode reads the
		// intent extras only for values still unset.
		if (savedInstanceState != null) {
			addressSelectMode = savedInstanceState
					.getBoolean("address_select");
			addressId = savedInstanceState.getString("address_id");
		}
		setupSelectMode(addressSelectMode);

		// Loading starts only after the adapter exists, since the load result is written into it.
		requestAddressList();

		EventBus.getInstance().register(AccountEvents.ADDRESS_UPDATE, true,
				addressListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(addressListener);
	}

	@Override
	public void onBackPressed() {
		// In select mode with a matched address, back works like choosing it: the entry is sent
		// back with RESULT_OK.
		if (selectedAddress != null) {
			finishWithAddress(selectedAddress);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("address_select", addressSelectMode);
		outState.putString("address_id", addressId);
	}

	private void initViews() {
		// The footer is added before setAdapter, the order ListView expects for footer views.
		setupAddCard();
		setupFooter();

		addressAdapter = new AddressListAdapter(this, addressList,
				new AddressEntityActionListener(this));
		mAddressListView.setAdapter(addressAdapter);

		setupSwipeMenu();
	}

	private void setupSelectMode(boolean selectMode) {
		// If select mode was not restored as true, the intent's flag decides, defaulting to false.
		if (!selectMode) {
			addressSelectMode = getIntent().getBooleanExtra("address_select",
					false);
		}
		if (addressSelectMode) {
			// Only in select mode are taps on rows and on the title bar's back button given
			// listeners.
			if (addressId == null) {
				addressId = getIntent().getStringExtra("address_id");
			}
			mAddressListView.setOnItemClickListener(new AddressItemClickListener(this));
			getTitleBar().setLeftListener(new ManageBackClickListener(this));
		}
	}

	private void requestAddressList() {
		AddressApi.loadAddresses(this, new AddressListLoadCallback(this));
	}

	private void setupAddCard() {
		mCardTitle.setText(getString(R.string.add_card_address));
		mCardDetail.setText(getString(R.string.add_card_address_detail));
		mAddAddressCard.setOnClickListener(this);
		// With no addresses, the list shows the add card in its place, so the user still has a way
		// to add one.
		mAddressListView.setEmptyView(mAddAddressCard);
	}

	private void setupFooter() {
		View footer = getLayoutInflater().inflate(R.layout.layout_address_add, null);
		mAddressListView.addFooterView(footer);
		footer.findViewById(R.id.address_manage_add).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_card:
		case R.id.address_manage_add: {
			Intent intent = new Intent(this, AddressManageAddAddressActivity.class);
			// The select mode flag is passed on to the add screen.
			intent.putExtra("address_select", addressSelectMode);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	private void startEditAddress(AddressEntity address) {
		Intent intent = new Intent(this, AddressManageEditAddressActivity.class);
		intent.putExtra("address", address);
		startActivity(intent);
	}

	private void setupSwipeMenu() {
		AddressDeleteMenuCreator creator = new AddressDeleteMenuCreator(this);

		mAddressListView.setMenuCreator(creator);
		mAddressListView.setOnMenuItemClickListener(new AddressSwipeMenuListener(this));
	}

	private void finishWithAddress(AddressEntity addressEntity) {
		Intent data = new Intent();
		data.putExtra("address", addressEntity);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	private void updateList(AddressList addressList) {
		// Refilling in place keeps the adapter pointing at the same list; the selection is then
		// recomputed against the new entries.
		this.addressList.clear();
		this.addressList.addAll(addressList.getAddressList());
		addressAdapter.notifyDataSetChanged();
		selectAddressById();
	}

	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void showDialog(String message, int position) {
		AddressApi.deleteAddress(this, message, new ManageAddressDeleteCallback(this));
	}

	// Picks the entry matching the requested address id, or clears the selection if none matches.
	private void selectAddressById() {
		// An empty or null id leaves the current selection as it is. For ids "a","b","c" and a
		// wanted id "b", the loop ends with the "b" entry selected; if several entries share the
		// id, the last one wins.
		if (!TextUtils.isEmpty(addressId)) {
			boolean selected = false;
			for (AddressEntity entity : addressList) {
				if (addressId.equals(entity.getAddressId())) {
					selectedAddress = entity;
					selected = true;
				}
			}
			if (!selected) {
				selectedAddress = null;
			}
		}
	}

}
