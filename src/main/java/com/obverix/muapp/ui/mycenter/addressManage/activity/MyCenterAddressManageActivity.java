/*
 * Shows the user's saved addresses in a list with a swipe menu and lets the user add, edit or, in
 * select mode, pick one. onCreate wires the views, adapter and listeners, starts an
 * AddressListRequest whose AddressListCallback feeds the result back, and registers an observer
 * for address-change events. Select mode comes from saved state or the launching intent; only then
 * are item clicks and the title action handled, and back returns the chosen address as the result.
 * Static helpers give the o.* listeners and callbacks access to private state, and
 * applyAddressList refills the shared list and re-resolves selectedAddress from addressId.
 */
package com.obverix.muapp.ui.mycenter.addressManage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.obverix.muapp.ui.mycenter.addressManage.adapter.AddressListAdapter;
import com.zl.fqbao.R;

import java.util.ArrayList;

import o.AddressByIdCallback;
import o.AddressByIdRequest;
import o.AddressDataObserver;
import o.AddressEditHandler;
import o.AddressItemClickListener;
import o.AddressListCallback;
import o.AddressListRequest;
import o.AddressMenuCreator;
import o.AddressMenuItemClickListener;
import o.BaseActivity;
import o.EventCenter;
import o.EventKeys;
import o.MenuListView;
import o.TitleActionListener;
import o.ViewInjector;

/**
 * 我地址管理列表页
 */
public class MyCenterAddressManageActivity extends BaseActivity implements
    View.OnClickListener {

  /**
   * Set by the view binder; the list also shows a footer with an add button.
   */
  public MenuListView mAddressListView;
  LinearLayout mAddAddressCard;
  TextView mCardTitle;
  TextView mCardDetail;

  private AddressListAdapter adapter;
  /**
   * The same list instance is handed to the adapter, so it is refilled in place rather than
   * replaced.
   */
  private ArrayList<AddressList.AddressEntity> addressList = new ArrayList<>();
  /**
   * Registered for ADDRESS_CHANGED events at the end of onCreate.
   */
  private AddressDataObserver dataObserver = new AddressDataObserver(this);
  /**
   * Id of the address to preselect, taken from saved state or the intent's "address_id" extra and
   * matched against each entry in applyAddressList.
   */
  private String addressId;
  private boolean addressSelect;
  /**
   * Set only by applyAddressList and sent back by onBackPressed; it is not saved, and is derived
   * again when the list reloads.
   */
  private AddressList.AddressEntity selectedAddress;

  @Override
  public final String getPageName() {
    return "MyCenterAddressManageActivity";
  }

  @Override
  protected final void initData() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("地址管理");
    setContentView(R.layout.activity_address_manage);
    // Must run before the view fields below are used, because they stay null until they are bound.
    ViewInjector.bindActivity(this);

    mCardTitle.setText(getString(R.string.add_card_address));
    mCardDetail.setText(getString(R.string.add_card_address_detail));
    mAddAddressCard.setOnClickListener(this);
    // The add-address card takes the list's place when the adapter holds no rows.
    mAddressListView.setEmptyView(mAddAddressCard);

    View footerView = getLayoutInflater().inflate(R.layout.layout_address_add, null);
    mAddressListView.addFooterView(footerView);
    View footerViewAddButton = footerView.findViewById(R.id.address_manage_add);
    // The footer button and the empty-list card share onClick, so both open the add page.
    footerViewAddButton.setOnClickListener(this);

    adapter = new AddressListAdapter(this, addressList, new AddressEditHandler(this));
    mAddressListView.setAdapter(adapter);
    AddressMenuCreator creator = new AddressMenuCreator(this);
    mAddressListView.setMenuCreator(creator);
    mAddressListView.setOnMenuItemClickListener(new AddressMenuItemClickListener(this));

    // Saved state is read first. A saved false still falls through to the intent extra: for
    // example, saved false and intent true gives true.
    if (savedInstanceState != null) {
      addressSelect = savedInstanceState.getBoolean("address_select");
      addressId = savedInstanceState.getString("address_id");
    }
    if (!addressSelect) {
      addressSelect = getIntent().getBooleanExtra("address_select", false);
    }
    if (addressSelect)  //是否是选择地址
    {
      // The intent id is used only when no id was restored.
      if (addressId == null) {
        addressId = getIntent().getStringExtra("address_id");
      }
      // Picking a row and the title action are wired only in select mode; otherwise rows just show
      // the swipe menu.
      mAddressListView.setOnItemClickListener(new AddressItemClickListener(this));
      titleBar.actionListener = new TitleActionListener(this);
    }

    AddressListCallback listener = new AddressListCallback(this);
    new AddressListRequest(this, listener).execute();
    EventCenter.getInstance().register(EventKeys.ADDRESS_CHANGED, true, dataObserver);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * 返回
   */
  @Override
  public void onBackPressed() {
    // With a chosen address, it is returned with RESULT_OK. Otherwise the default back runs and no
    // result is set.
    if (selectedAddress != null)  //是否选择了地址
    {

      Intent intent = new Intent();
      intent.putExtra("address", selectedAddress);  //把选择的地址返回
      setResult(RESULT_OK, intent);
      finish();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * 保存当前活动的状态
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keeps select mode and the preselected id across recreation, so the reloaded list can find
    // selectedAddress again.
    outState.putBoolean("address_select", addressSelect);
    outState.putString("address_id", addressId);
  }

  /**
   * 刷新地址列表
   */
  public static void refreshAddressList(MyCenterAddressManageActivity activity) {
    // Sends the same list request that onCreate sends, so the callback refills the list through
    // applyAddressList.
    AddressListCallback mListener = new AddressListCallback(activity);
    new AddressListRequest(activity, mListener).execute();
  }

  /**
   * 开启编辑地址页面
   */
  public static void openEditAddress(MyCenterAddressManageActivity activity,
                                     AddressList.AddressEntity addressEntity) {
    Intent intent = new Intent(activity, AddressManageEditAddressActivity.class);
    intent.putExtra("address", addressEntity);
    activity.startActivity(intent);
  }

  /**
   * 开启添加地址页面
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.add_card:
      case R.id.address_manage_add:
        Intent intent = new Intent(MyCenterAddressManageActivity.this,
            AddressManageAddAddressActivity.class);
        // Passes select mode on so the add page knows the list was opened for picking.
        intent.putExtra("address_select", addressSelect);
        startActivity(intent);
        break;
    }
  }

  /**
   * 返回上一页
   */
  public static void finishWithResult(MyCenterAddressManageActivity activity,
                                      AddressList.AddressEntity addressEntity) {
    // Same result path as onBackPressed, but with the given entry instead of selectedAddress.
    Intent intent = new Intent();
    intent.putExtra("address", addressEntity);
    activity.setResult(RESULT_OK, intent);
    activity.finish();
  }

  public static BaseActivity getHostActivity(MyCenterAddressManageActivity activity) {
    return activity.hostActivity;
  }

  /**
   * Returns the same hostActivity as getHostActivity.
   */
  public static BaseActivity getBaseActivity(MyCenterAddressManageActivity activity) {
    return activity.hostActivity;
  }

  public static AddressListAdapter getAdapter(
      MyCenterAddressManageActivity activity) {
    return activity.adapter;
  }

  /**
   * 侧滑菜单宽度（90dp）
   */
  public static int getMenuWidth(MyCenterAddressManageActivity activity) {
    // Converts 90dp to pixels using the screen density. For example, a density of 3.0 gives 270
    // pixels, and the int cast drops any fraction.
    return (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        90.0F,
        activity.getResources().getDisplayMetrics());
  }

  public static void loadAddressById(MyCenterAddressManageActivity activity, String id) {
    AddressByIdCallback listener = new AddressByIdCallback(activity);
    new AddressByIdRequest(activity, listener, id).execute();
  }

  /**
   * 应用地址列表
   */
  public static void applyAddressList(MyCenterAddressManageActivity activity,
                                      AddressList model) {
    // The adapter holds this same list, so clearing and refilling it and then notifying redraws
    // the rows.
    activity.addressList.clear();
    activity.addressList.addAll(model.addresses);
    activity.adapter.notifyDataSetChanged();
    // With an empty addressId, selectedAddress is left as it was. The loop keeps going after a
    // match, so if ids repeat, the last match wins; with no match the selection is cleared.
    if (!TextUtils.isEmpty(activity.addressId)) {
      boolean found = false;
      for (AddressList.AddressEntity item : activity.addressList) {
        if (activity.addressId.equals(item.id)) {
          activity.selectedAddress = item;
          found = true;
        }
      }
      if (!found) {
        activity.selectedAddress = null;
      }
    }
  }
}
