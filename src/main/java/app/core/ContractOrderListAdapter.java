/*
 * Shows contract orders as rows with image, title, state, product name, description, count and
 * total, and switches the action button between a paid mode and an unpaid mode. One flag fixed at
 * construction sets the mode for every row. The apply state decides whether unpaid orders can be
 * paid. Clicks go to the detail and pay listener classes, which read items and mContext directly
 * from this adapter, so those fields stay package-visible.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class ContractOrderListAdapter extends BaseAdapter {
	ArrayList<OrderItem> items;
	Context mContext;
	private LayoutInflater inflater;
	ApplyState applyState;
	/**
	 * True makes every row show the completed state and a logistics button. False shows the
	 * awaiting-payment state with a pay button.
	 */
	boolean showPaid;
	
	public ContractOrderListAdapter(Context context, ArrayList<OrderItem> list, boolean isPaid, ApplyState state) {
		this.mContext = context;
		this.items = list;
		this.showPaid = isPaid;
		// A null state leaves applyState null. getView treats that like any state other than
		// success or unapply, so the pay button is greyed and gets no listener.
		if (state != null) {
			this.applyState = state;
		}
		inflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ContractOrderViewHolder holder = null;
		// A new row is inflated, and its eight views are looked up once and kept in the tag. A
		// recycled row takes the holder back from the tag.
		if (view == null) {
			holder = new ContractOrderViewHolder();
			view = inflater.inflate(R.layout.contract_orderlist_item, null);
			holder.imageView = (SimpleDraweeView)view.findViewById(R.id.img_order);
			holder.titleView = (TextView)view.findViewById(R.id.text_title);
			holder.stateView = (TextView)view.findViewById(R.id.text_order_state);
			holder.proNameView = (TextView)view.findViewById(R.id.text_proname);
			holder.descView = (TextView)view.findViewById(R.id.text_productdesc);
			holder.numView = (TextView)view.findViewById(R.id.text_pronums);
			holder.totalView = (TextView)view.findViewById(R.id.text_total);
			holder.payButton = (TextView)view.findViewById(R.id.text_pay);
			view.setTag(holder);
		} else {
			holder = (ContractOrderViewHolder)view.getTag();
		}
		holder.imageView.setImageURI(items.get(position).getImageUrl());
		holder.titleView.setText(items.get(position).getTitle());
		if (showPaid) {
			holder.stateView.setText("已完成");
			holder.payButton.setText("查看物流");
			holder.payButton.setTextColor(Color.parseColor("#467FCE"));
			holder.payButton.setBackgroundResource(R.drawable.contract_loginfo_bg);
			holder.payButton.setOnClickListener(new ContractOrderDetailListener(this, position));
		} else {
			holder.stateView.setText("等待支付");
			holder.payButton.setText("立即支付");
			Logger2.debug("Contract==", "" + applyState);
			if (applyState == ApplyState.APPLY_STATE_SUCCESS || applyState == ApplyState.APPLY_STATE_UNAPPLY) {
				holder.payButton.setTextColor(Color.parseColor("#f6766c"));
				holder.payButton.setBackgroundResource(R.drawable.contract_pay_bg);
				holder.payButton.setOnClickListener(new ContractOrderPayListener(this, position));
			} else {
				holder.payButton.setTextColor(Color.parseColor("#808080"));
				holder.payButton.setBackgroundResource(R.drawable.contract_stoppay_bg);
			}
		}
		holder.proNameView.setText(items.get(position).getProductName());
		holder.descView.setText(items.get(position).getProductDesc());
		// The count is prefixed with x, so a num of 3 shows as x3.
		holder.numView.setText("x" + items.get(position).getNum());
		holder.totalView.setText(items.get(position).getTotalPrice());
		return view;
	}
	
	class ContractOrderViewHolder {
		SimpleDraweeView imageView;
		TextView titleView;
		TextView stateView;
		TextView proNameView;
		TextView descView;
		TextView numView;
		TextView totalView;
		TextView payButton;
	}	
}
