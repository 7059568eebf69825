/*
 * Adapts the list of address entries into rows that show the consignee, a masked phone number, a
 * combined address line and an edit button. The list is held by reference, so changes the owner
 * makes to it show up after notifyDataSetChanged. Rows are recycled through a tagged view holder.
 */
package com.obverix.muapp.ui.mycenter.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList.AddressEntity;
import com.zl.fqbao.R;

import java.util.List;

import app.core.AddressEntityClickListener;
import app.core.BindingUtils;

public class AddressListAdapter extends BaseAdapter {

	/**
	 * Receives the entry of the row whose edit button was tapped; getListener hands it to that
	 * button's click listener.
	 */
	public static interface OnAddressEditListener {
		public void onEditClick(AddressEntity address);
	}

	private LayoutInflater inflater;
	private List<AddressEntity> addressList;
	private OnAddressEditListener listener;

	// Accessor used by the edit button click listener.
	public static OnAddressEditListener getListener(AddressListAdapter adapter) {
		return adapter.listener;
	}

	public AddressListAdapter(Context context, List<AddressEntity> addressList,
			OnAddressEditListener listener) {
		inflater = LayoutInflater.from(context);
		this.addressList = addressList;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return addressList.size();
	}

	public AddressEntity getAddressEntity(int position) {
		return addressList.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getAddressEntity(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id only stays valid until the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when none is offered for reuse; a recycled row keeps its
		// holder in the view tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_address_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindViewHolder(holder, position);

		return convertView;
	}

	private void bindViewHolder(ViewHolder holder, int position) {
		AddressEntity address = getAddressEntity(position);
		// Only the first row shows the default label, and all others hide it, so a recycled row
		// never keeps a stale label.
		if (position == 0) {
			holder.mAddressDefault.setVisibility(View.VISIBLE);
		} else {
			holder.mAddressDefault.setVisibility(View.GONE);
		}
		holder.mConsignee.setText(address.getName());
		// Mask the middle four digits of the phone number
		StringBuilder sbPhone = new StringBuilder(address.getPhone());
		// Characters 3 to 6 become asterisks, e.g. 13812345678 shows as 138****5678; the phone
		// needs at least three characters for the replace to succeed.
		sbPhone.replace(3, 7, "****");
		holder.mPhone.setText(sbPhone);
		StringBuilder sbAddress = new StringBuilder(address.getProvince());
		// The city is added only when its id differs from the province id, e.g. equal ids give the
		// province name alone; empty area, school and street parts are skipped.
		if (!address.getProvinceId().equals(address.getCityId())) {
			sbAddress.append(address.getCity());
		}
		if (!TextUtils.isEmpty(address.getArea())) {
			sbAddress.append(address.getArea());
		}
		if (!TextUtils.isEmpty(address.getSchool())) {
			sbAddress.append(address.getSchool());
		}
		if (!TextUtils.isEmpty(address.getAddress())) {
			sbAddress.append(address.getAddress());
		}
		holder.mAddressDetail.setText(sbAddress.toString());
		// The listener is replaced on every bind, so a recycled button always acts on the entry
		// now shown.
		holder.mAddressEditButton.setTag(address);
		holder.mAddressEditButton.setOnClickListener(new AddressEntityClickListener(
				this, address));
	}

	static class ViewHolder {
		@Bind(R.id.address_item_consignee)
		TextView mConsignee;
		@Bind(R.id.address_item_phone)
		TextView mPhone;
		@Bind(R.id.address_item_default)
		TextView mAddressDefault;
		@Bind(R.id.address_item_detail)
		TextView mAddressDetail;
		@Bind(R.id.address_item_edit_address_btn)
		ImageView mAddressEditButton;

		/**
		 * Fills the annotated fields from the row view once, when the row is first inflated.
		 */
		ViewHolder(View convertView) {
			BindingUtils.bind(this, convertView);
		}
	}

}
