/*
 * Feeds a RecyclerView of limited-time sale cards with an optional single header view at adapter
 * position 0. getItemViewType marks the header as type 0, createItemViewHolder returns a bare
 * holder for it and bindItem skips it; for the other rows getPositionInData subtracts one when a
 * header is present. Each card's styling depends on the sale status and on whether sortType is
 * downPrice, and clicks reach OnItemClickListener through the SaleInfo stored as the row view's
 * tag.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import java.util.List;

public class LimitedSaleAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Held by reference; getItemCount reads its size on every call, so changes to the list show
     * after a notify.
     */
    private List<SaleInfo> items;
    private Context mContext;
    private View mHeaderView;
    private OnItemClickListener itemClickListener = null;
    /**
     * Compared with downPrice to choose orange over blue styling and to show a struck-through
     * original price.
     */
    private String sortType;

    public LimitedSaleAdapter(Context mContext, String sortType, List<SaleInfo> items) {
        this.mContext = mContext;
        this.items = items;
        this.sortType = sortType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 点击事件接口定义
    public interface OnItemClickListener {
        void onItemClick(View view, SaleInfo item);
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        // Stores one header and reports position 0 as inserted, which shifts every data row down
        // by one.
        notifyItemInserted(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LimitedSaleViewHolder) holder, position);
    }

    public LimitedSaleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LimitedSaleViewHolder holder = null;
        // Type 0 only occurs when a header exists; the header holder gets no child lookups.
        if (mHeaderView != null && viewType == 0) {
            return new LimitedSaleViewHolder(true, mHeaderView);
        }

        View item = LayoutInflater.from(mContext).inflate(R.layout.item_limited_sale, parent, false);
        holder = new LimitedSaleViewHolder(item);
        // This adapter is the one click listener for every row; the clicked item is read back from
        // the row's tag.
        item.setOnClickListener(this);
        return holder;
    }

    public void bindItem(LimitedSaleViewHolder holder, int position) {
        // The header row has no SaleInfo behind it, so binding stops at type 0.
        if (getItemViewType(position) == 0) {
            return;
        }

        // Uses the holder's layout position rather than the position argument; with a header, the
        // row at layout position 3 reads items.get(2), without one it reads items.get(3).
        int itemPosition = getPositionInData(holder);
        SaleInfo item = items.get(itemPosition);
        // A null entry returns early, so a recycled row keeps the content and tag of its last
        // binding.
        if (item == null) {
            return;
        }
        holder.itemView.setTag(item);
        holder.goodImage.setImageURI(item.getSaleImgPath());
        // Labels show only for one to four entries; null, empty or five and more hide the label
        // strip and use the 123 dp row instead of the 144 dp one.
        if (item.getSaleLabels() == null || (item.getSaleLabels() != null && item.getSaleLabels().size() == 0)
                || item.getSaleLabels().size() > 4) {
            //不需要显示label布局
            hideLabels(holder);
        } else {
            //显示label布局
            showLabels(holder, item.getSaleLabels());
        }
        holder.titleText.setText(StringUtils.isEmpty(item.getSaleTitle()) ? "" : item.getSaleTitle());
        holder.sloganText.setText(StringUtils.isEmpty(item.getSaleSlogan()) ? "" : item.getSaleSlogan());
        holder.priceText.setText(StringUtils.isEmpty(item.getSalePrice()) ? "" : "￥" + item.getSalePrice());

        StringBuilder monthPayBuilder = new StringBuilder();
        // For a monthly pay of 300 over 12 periods this reads 月供300元x12期.
        monthPayBuilder.append("月供").append(item.getSaleMonthPay()).append("元").append("x").append(item.getSaleMonths()).append("期");
        holder.monthPayText.setText(monthPayBuilder);

        // Status 0 means starting soon, 1 buy now and 2 sold out; any other value leaves the
        // button and month-pay styling from the row's last binding.
        if ("0".equals(item.getSaleStatus())) {
            setStatusText(holder.buyButton, "即将开始",
                    R.color.action_hot_color, R.drawable.text_view_border_gray);
            setBackgroundCompat(holder.monthPayText,
                    "downPrice".equals(sortType) ? R.drawable.text_view_radius_orange : R.drawable.text_view_radius_blue);
        } else if ("1".equals(item.getSaleStatus())) {
            setStatusText(holder.buyButton, "立即购买",
                    "downPrice".equals(sortType) ? R.color.maintain_hint_text_more : R.color.blue,
                    "downPrice".equals(sortType) ? R.drawable.text_view_border_orange : R.drawable.text_view_border_blue);
            setBackgroundCompat(holder.monthPayText,
                    "downPrice".equals(sortType) ? R.drawable.text_view_radius_orange : R.drawable.text_view_radius_blue);
        } else if ("2".equals(item.getSaleStatus())) {
            setStatusText(holder.buyButton, "已抢完",
                    R.color.action_hot_color, R.drawable.text_view_border_gray);
            setBackgroundCompat(holder.monthPayText, R.drawable.text_view_radius_gray);
        }

        // Struck through only in downPrice sort when the sale price is non-empty and differs from
        // the original; 99 against 129 shows a struck ￥129, while equal prices leave the field
        // blank.
        if ("downPrice".equals(sortType) && !StringUtils.isEmpty(item.getSalePrice()) && !item.getSalePrice().equals(item.getOriginalPrice())) {
            holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String originalPrice = "￥" + item.getOriginalPrice();
            // An empty original price still blanks the field, even though the strike flag was
            // already set above.
            holder.originalPriceText.setText(StringUtils.isEmpty(item.getOriginalPrice()) ? "" : originalPrice);
        } else {
            holder.originalPriceText.setText("");
        }
    }

    /**
     * Sets colour, border drawable and text together so every status branch styles the button the
     * same way.
     */
    private void setStatusText(TextView textView, String text, int textColor, int border) {
        textView.setTextColor(ContextCompat.getColor(mContext, textColor));
        setBackgroundCompat(textView, border);
        textView.setText(text);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? items.size() : items.size() + 1;
    }

    public int getPositionInData(RecyclerView.ViewHolder holder) {
        // A header at 0 shifts data rows by one; the header itself would map to -1, which bindItem
        // never requests.
        int pos = holder.getLayoutPosition();
        return mHeaderView == null ? pos : pos - 1;
    }

    private void hideLabels(LimitedSaleViewHolder viewHolder) {
        // Heights go through dpToPx so the fixed 123 dp row keeps its size across screen
        // densities.
        viewHolder.itemContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dpToPx(mContext, 123f)));
        viewHolder.labelLayout.setVisibility(View.GONE);
    }

    private void showLabels(LimitedSaleViewHolder viewHolder, @NonNull List<String> labels) {
        viewHolder.itemContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dpToPx(mContext, 144f)));
        viewHolder.labelLayout.setVisibility(View.VISIBLE);
        // Labels left from a previous binding are removed before the new ones are built.
        if (viewHolder.labelLayout.getChildCount() > 0) {
            viewHolder.labelLayout.removeAllViews();
        }

        for (String label : labels) {
            TextView labelView = new TextView(mContext);
            // Each label is a 44 dp box filling the strip's height with a 5 dp right gap, so four
            // labels take 4 × 49 = 196 dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(StringUtils.dpToPx(mContext, 44f),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, StringUtils.dpToPx(mContext, 5f), 0);
            labelView.setLayoutParams(layoutParams);
            labelView.setGravity(Gravity.CENTER);
            labelView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.maintain_hint_text_more));
            labelView.setTextSize(10f);
            labelView.setText(label);
            setBackgroundCompat(labelView, R.drawable.text_view_border_orange);
            viewHolder.labelLayout.addView(labelView);
        }
    }

    public void setBackgroundCompat(View view, int id) {
        // Below API 16 only setBackgroundDrawable exists, so the call is chosen by SDK version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), id));
        } else {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), id));
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (SaleInfo) v.getTag());
        }
    }

    static class LimitedSaleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemContainer;
        private SimpleDraweeView goodImage;
        private TextView titleText;
        private TextView sloganText;
        private LinearLayout labelLayout;
        private TextView priceText;
        private TextView monthPayText;
        private TextView buyButton;
        private TextView originalPriceText;

        /**
         * Header holder: no child views are looked up, so all its fields stay null and bindItem
         * must return before reading them.
         */
        public LimitedSaleViewHolder(boolean isHeaderView, View itemView) {
            super(itemView);
        }

        public LimitedSaleViewHolder(View itemView) {
            super(itemView);
            // Every card view is found once here, so binding does no further lookups.
            itemContainer = (LinearLayout) itemView.findViewById(R.id.item_height);
            goodImage = (SimpleDraweeView) itemView.findViewById(R.id.limited_good_img);
            titleText = (TextView) itemView.findViewById(R.id.limited_good_title);
            sloganText = (TextView) itemView.findViewById(R.id.limited_good_slogan);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.limited_good_label);
            priceText = (TextView) itemView.findViewById(R.id.limited_good_price);
            monthPayText = (TextView) itemView.findViewById(R.id.limited_good_month_pay);
            buyButton = (TextView) itemView.findViewById(R.id.limited_good_buy);
            originalPriceText = (TextView) itemView.findViewById(R.id.limited_good_original_price);
        }
    }
}
