/*
 * Binds PayOrder rows into recycled list items that show an image, merchant, product, state and
 * total. The isPaid flag passed to the constructor sets whether rows show the order's status text,
 * or a waiting state with a pay button that opens PayClickListener. Rows that have an order id
 * open their detail page through OrderDetailClickListener. Both listeners keep this adapter and a
 * row position, and read items and mContext when clicked.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import java.util.ArrayList;

/**
 * 订单列表的Adapter
 * 
 */
public class OrderListAdapter extends BaseAdapter {
	// 上下文
	Context mContext;
	// 填充数据的list
	ArrayList<PayOrder> items;

	// ViewHolder
	class ViewHolder {
		SimpleDraweeView image;
		TextView title;
		TextView orderState;
		TextView proName;
		TextView productDesc;
		TextView productCount;
		TextView total;
		TextView payButton;
		LinearLayout itemLayout;
	}

	/**
	 * Created once from mContext in the constructor and reused for every inflated row.
	 */
	private LayoutInflater inflater;

	public OrderListAdapter(Context context, ArrayList<PayOrder> items,
			boolean isPaid) {
		mContext = context;
		this.items = items;
		showPaidState = isPaid;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Chooses the row layout mode for all rows: true shows each order's status and hides the pay
	 * button, false shows the fixed waiting text and the pay action.
	 */
	boolean showPaidState = false;

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of failing.
		if (null == items) {
			return 0;
		} else {
			return items.size();
		}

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its child views are looked up once, then cached in the holder
		// set as the view's tag. Recycled rows read the holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.contract_orderlist_item,
					null);

			holder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.img_order);
			holder.title = (TextView) convertView.findViewById(R.id.text_title);
			holder.orderState = (TextView) convertView
					.findViewById(R.id.text_order_state);

			holder.proName = (TextView) convertView
					.findViewById(R.id.text_proname);
			holder.productDesc = (TextView) convertView
					.findViewById(R.id.text_productdesc);
			holder.productCount = (TextView) convertView
					.findViewById(R.id.text_pronums);
			holder.total = (TextView) convertView.findViewById(R.id.text_total);
			holder.payButton = (TextView) convertView
					.findViewById(R.id.text_pay);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The product count is hidden on every bind, whatever the row held before.
		holder.productCount.setVisibility(View.GONE);

		// 图片加载
		holder.image.setImageURI(items.get(position).getProductImgUrl());
		holder.title.setText(items.get(position).getMerchantName());

		if (showPaidState) {
			holder.orderState.setText(items.get(position).getOrderStatusDesc());
			holder.payButton.setVisibility(View.GONE);
		} else {
			holder.orderState.setText("等待支付");
			holder.payButton.setText("立即支付");
			holder.payButton.setTextColor(Color.parseColor("#f6766c"));
			holder.payButton.setBackgroundResource(R.drawable.contract_pay_bg);
			// A new listener is created for each bind, so a recycled row's button always points at
			// its current position.
			holder.payButton.setOnClickListener(new PayClickListener(this, position));
		}
		holder.proName.setText(items.get(position).getProName());
		holder.productDesc.setText(items.get(position).getProductDesc());
		// The amount is shown with a fixed unit suffix appended.
		holder.total.setText(items.get(position).getReceiveTotalAmount() + "元");
		// The detail link needs an order id. Rows without one have any earlier item click listener cleared.
		if (items.get(position).getOrderId() != null) {
			holder.itemLayout.setOnClickListener(new OrderDetailClickListener(this, position));
		} else {
			holder.itemLayout.setOnClickListener(null);
		}
		return convertView;
	}
}
