/*
 * List adapter that shows goods search results, one row per product in the list it was given. Rows
 * are inflated once and then reused through a holder kept in the view's tag. Each row is filled
 * with the image, title, active price and buy introduction. When the product is discounted, the
 * row also shows a struck-through original price. The adapter keeps the caller's list object, so
 * callers change that list and then call notifyDataSetChanged.
 */
package app.core;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same list instance the caller passed in; getCount and getView read its current contents.
     */
    private List<ProductListResponse.Product> goods;

    /**
     * Caches a row's child views, so findViewById runs only when the row is first inflated.
     */
    static class GoodsViewHolder {
        SimpleDraweeView image;
        TextView monthlyPay;
        TextView originalPrice;
        TextView price;
        TextView title;

        GoodsViewHolder() {
        }
    }

    public GoodsAdapter(Context context, List<ProductListResponse.Product> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    public ProductListResponse.Product getGoodsAt(int i) {
        return this.goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoodsViewHolder holder;
        // A null view means there is no recycled row. A new row is inflated and its holder stored
        // as the tag; otherwise the stored holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_search, null);
            holder = new GoodsViewHolder();
            holder.image = (SimpleDraweeView) view.findViewById(R.id.filter_good_image);
            holder.title = (TextView) view.findViewById(R.id.filter_good_title);
            holder.price = (TextView) view.findViewById(R.id.filter_good_price);
            holder.monthlyPay = (TextView) view.findViewById(R.id.filter_good_month_pay);
            holder.originalPrice = (TextView) view.findViewById(R.id.filter_good_original_price);
            view.setTag(holder);
        } else {
            holder = (GoodsViewHolder) view.getTag();
        }
        ProductListResponse.Product goods = this.goods.get(i);
        holder.image.setImageURI(goods.getImgUrl());
        holder.title.setText(goods.getTitle());
        // The price reads as the currency sign followed by the active price's string form.
        String priceString = "￥" + goods.getActivePrice();
        holder.price.setText(priceString);
        holder.monthlyPay.setText(goods.getBuyIntroduction());
        // The original price appears only when its string form is non-empty and the active price
        // compares below it (-1). For example, active 99 against original 129 shows the
        // crossed-out 129; an equal or higher active price does not.
        if (StringUtils.isEmpty(String.valueOf(goods.getOriginalPrice()))
                || goods.getActivePrice().compareTo(goods.getOriginalPrice()) != -1) {
            // Empty text, rather than leaving the view alone, stops a recycled row from showing
            // the previous product's original price.
            holder.originalPrice.setText("");
        } else {
            priceString = "原价:￥" + goods.getOriginalPrice();
            SpannableString ss = new SpannableString(priceString);
            // The strike starts at index 3, just past the three-character prefix, so only the
            // currency sign and the number are crossed out.
            ss.setSpan(new StrikethroughSpan(), 3, priceString.length(), 0);
            holder.originalPrice.setText(ss);
        }
        return view;
    }

    @Override
    public Object getItem(int i) {
        return getGoodsAt(i);
    }
}
