/*
 * Binds Goods rows for a search list and reuses views through a holder. Each row sets name,
 * installment and price text. Below that, it shows either the label in the down-price text, or a
 * struck-through market price when that price parses and is higher than the price.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

@Deprecated
public class GoodsListAdapter extends BaseListAdapter<Goods> {

    public GoodsListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsViewHolder holder;

        // A new row inflates the layout, fills the holder once and stores it as the tag; recycled
        // rows reuse the stored holder.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.category_item_search_goods_list, null);
            holder = new GoodsViewHolder();
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.category_goods_list_goods_image);
            holder.hotImage = (ImageView) convertView.findViewById(R.id.category_goods_list_goods_hot_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.category_goods_list_goods_name_text);
            holder.installmentText = (TextView) convertView.findViewById(R.id.category_goods_list_goods_installment_desc_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.category_goods_list_goods_price_text);
            holder.priceLayout = (LinearLayout) convertView.findViewById(R.id.category_goods_list_goods_price_layout);
            holder.marketPriceText = (TextView) convertView.findViewById(R.id.category_goods_list_goods_market_price_text);
            holder.downPriceText = (TextView) convertView.findViewById(R.id.category_goods_list_goods_down_price_text);

            // One PriceView is made for each inflated row and keeps references to that row's price
            // layout and down-price text.
            holder.priceView = new PriceView(mActivity, holder.priceLayout, holder.downPriceText);

            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        Goods goods = mList.get(position);

        holder.nameText.setText(goods.getMobile());
        holder.installmentText.setText(goods.getCityCode());
        holder.priceText.setText("￥" + goods.getShortAddress());

        // When getEnabled is true the label takes the place of the market-price block; both views
        // get their visibility on every bind, so a recycled row never keeps an old state.
        if (goods.getEnabled()) {
            holder.downPriceText.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);
            holder.downPriceText.setText(goods.getLabel());
        } else {
            try {
                // Both prices are parsed from strings; a non-numeric or null value throws, and the
                // catch hides the block. Example: price "99" with market "129" shows it, but "129"
                // with "129" hides it.
                double price = Double.valueOf(goods.getShortAddress());
                double marketPrice = Double.valueOf(goods.getNickname());

                if (marketPrice > price) {
                    holder.priceLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.priceLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.priceLayout.setVisibility(View.GONE);
            }

            holder.downPriceText.setVisibility(View.GONE);
            // OR-ing keeps the paint's other flags, and repeating it on a recycled view changes
            // nothing more.
            holder.marketPriceText.getPaint().setFlags(holder.marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.marketPriceText.setText("￥" + goods.getNickname());
        }

        return convertView;
    }

    class GoodsViewHolder {

        ImageView goodsImage;

        ImageView hotImage;

        TextView nameText;

        TextView installmentText;

        TextView priceText;

        LinearLayout priceLayout;

        TextView marketPriceText;

        TextView downPriceText;

        ImageView priceView;
    }

    /**
     * ImageView subclass whose extra fields hold one row's price layout and down-price text.
     */
    class PriceView extends ImageView {

        public PriceView(Context context, LinearLayout priceLayout, TextView downPriceText) {
            super(context);
            this.priceLayout = priceLayout;
            this.downPriceText = downPriceText;
        }

        public LinearLayout priceLayout;

        public TextView downPriceText;
    }
}
