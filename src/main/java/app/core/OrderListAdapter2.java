/*
 * List adapter for pay orders that recycles each row through a view holder. Each row shows an
 * image, the merchant, the product name and the amount. With showPaidState the row shows the order
 * status and hides the pay button; otherwise it shows pending labels and a pay button whose look
 * and click handler depend on the first credit in AppSession. Row taps open an order detail page
 * through JumpRouter, and pay taps go to OrderPayClickListener, which reads items and mContext
 * from this adapter.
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

public class OrderListAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;

    Context mContext;

    /**
     * Package-private so OrderPayClickListener can read it; a null list gives zero rows.
     */
    ArrayList<PayOrder> items;
    boolean showPaidState;
    ApplyState stateHolder;

    public OrderListAdapter2(Context context, ArrayList<PayOrder> items, boolean showPaidState, ApplyState stateHolder) {
        mContext = context;
        this.items = items;
        this.showPaidState = showPaidState;
        this.stateHolder = stateHolder;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return this.items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates the layout and caches its child views in a ViewHolder tag. A recycled
        // row reuses that holder, so every value set below overwrites the previous row's.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.yimei_orderlist_item, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img_order);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
            holder.stateView = (TextView) convertView.findViewById(R.id.text_order_state);
            holder.productNameView = (TextView) convertView.findViewById(R.id.text_proname);
            holder.totalView = (TextView) convertView.findViewById(R.id.text_total);
            holder.payView = (TextView) convertView.findViewById(R.id.text_pay);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.image.setImageURI(items.get(position).getProductImgUrl());
        holder.titleView.setText(items.get(position).getMerchantName());
        if (showPaidState) {
            holder.stateView.setText(items.get(position).getOrderStatusDesc());
            holder.stateView.setTextColor(Color.parseColor("#467FCE"));
            holder.payView.setVisibility(View.GONE);
        } else {
            holder.stateView.setText("等待支付");
            holder.payView.setText("立即支付");

            // getApplyData() must be non-null here. When the first credit's flag is "F", the
            // button gets grey styling and no new click listener. Any other flag, or an empty
            // list, gets the active styling and a pay listener for this position.
            if (AppSession.getInstance().getApplyData().getCreditList() != null
                    && AppSession.getInstance().getApplyData().getCreditList().size() > 0
                    && "F".equals(AppSession.getInstance().getApplyData().getCreditList().get(0).getFlag())) {
                holder.payView.setTextColor(Color.parseColor("#808080"));
                holder.payView.setBackgroundResource(R.drawable.contract_stoppay_bg);

            } else {
                holder.payView.setTextColor(Color.parseColor("#f6766c"));
                holder.payView.setBackgroundResource(R.drawable.contract_pay_bg);
                holder.payView.setOnClickListener(new OrderPayClickListener(this, position));
            }
        }
        holder.productNameView.setText(items.get(position).getProName());
        // Example: an amount of 100 is shown as "100元".
        holder.totalView.setText(items.get(position).getReceiveTotalAmount() + "元");
        if (items.get(position).getOrderId() != null) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be a BaseActivity. The order id is appended without encoding,
                    // so id 123 gives shopHost + "/order/detail?orderId=123".
                    JumpRouter.getInstance().jumpSimple((BaseActivity) mContext, ApiUrls.shopHost + "/order/detail?orderId=" + items.get(position).getOrderId(), true);
                }
            });
        } else {
            // Cleared so a recycled row does not keep the previous row's detail link.
            holder.itemLayout.setOnClickListener(null);
        }

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView image;
        TextView titleView;
        TextView stateView;
        TextView productNameView;
        TextView totalView;
        TextView payView;
        LinearLayout itemLayout;

    }


}
