/*
 * Adapts the activity's address list to list rows. getView reuses rows through a tagged ViewHolder
 * and shows the consignee, a masked phone number and a joined address line. It marks the first row
 * with the default label and gives each row's edit button a listener carrying that row's entry.
 * The items list is the activity's own list, so changes made there appear after
 * notifyDataSetChanged.
 */
package com.obverix.muapp.ui.mycenter.addressManage.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.obverix.muapp.ui.mycenter.addressManage.activity.MyCenterAddressManageActivity;
import com.zl.fqbao.R;

import java.util.ArrayList;

import o.AddressEditHandler;
import o.EditButtonClickListener;
import o.ViewInjector;

/**
 * AddressListAdapter ：地址列表适配器
 */
public final class AddressListAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  /**
   * Raw list shared with the activity; every element is cast to AddressEntity when read.
   */
  public ArrayList items;
  /**
   * Handed to the adapter by the activity and exposed through getEditListener.
   */
  private AddressEditHandler editListener;

  public AddressListAdapter(MyCenterAddressManageActivity address, ArrayList manageList, AddressEditHandler addressEditListener) {
    inflater = LayoutInflater.from(address);
    items = manageList;
    editListener = addressEditListener;
  }

  public static AddressEditHandler getEditListener(AddressListAdapter adapter) {
    return adapter.editListener;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int i) {

    return (AddressList.AddressEntity) items.get(i);
  }

  @Override
  public final long getItemId(int i) {

    // The row position doubles as the id, so ids are not stable when the list changes.
    return i;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup viewGroup) {
    ViewHolder holder = null;
    // A new row is inflated and tagged with its holder once, and recycled rows reuse that holder.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.layout_address_item, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    final AddressList.AddressEntity address = (AddressList.AddressEntity) items.get(position);
    // Only the first row shows the default label, so the label depends on the order of the list.
    if (position == 0) {
      holder.mAddressDefault.setVisibility(View.VISIBLE);
    } else {
      holder.mAddressDefault.setVisibility(View.GONE);
    }

    holder.mConsignee.setText(address.consignee);

    // Characters 3 to 6 are replaced, so "13812345678" becomes "138****5678". A phone shorter than
    // 3 characters makes replace throw, while a 5-character "12345" becomes "123****".
    StringBuilder phone = new StringBuilder(address.phone)
        .replace(3, 7, "****");
    holder.mPhone.setText(phone);

    StringBuilder addressDetail = new StringBuilder(address.province);
    // When the city id equals the province id, only the province name is shown.
    if (!address.cityId.equals(address.provinceId)) {
      addressDetail.append(address.city);
    }
    if (!TextUtils.isEmpty(address.district)) {
      addressDetail.append(address.district);
    }
    if (!TextUtils.isEmpty(address.street)) {
      addressDetail.append(address.street);
    }
    if (!TextUtils.isEmpty(address.detail)) {
      addressDetail.append(address.detail);
    }
    holder.mAddressDetail.setText(addressDetail.toString());
    //跳转到地址编辑页面
    holder.mAddressEditButton.setTag(address);
    holder.mAddressEditButton.setOnClickListener(new EditButtonClickListener(this, address));
    return convertView;
  }

  /**
   * Its fields are filled by ViewInjector.bindView in the constructor.
   */
  static class ViewHolder {
    TextView mConsignee;
    TextView mPhone;
    TextView mAddressDefault;
    TextView mAddressDetail;
    ImageView mAddressEditButton;

    ViewHolder(View view) {
      ViewInjector.bindView(this, view);
    }
  }

  /**
   * AddressEditListener接口：地址编辑监听
   */
  public interface AddressEditListener {
    void onEdit(AddressList.AddressEntity address);
  }
}
