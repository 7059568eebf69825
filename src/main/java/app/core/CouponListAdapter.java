/*
 * Backs a list of coupons and fills each recycled item_coupon row with the coupon's value, terms,
 * validity dates, name and state. getView inflates a row when none is given and creates a
 * CouponViewHolder once per row view, stored as the tag. bindItem then reads that tag and calls
 * bindPrice, bindMemo and bindAction before it sets the name, the dates and the used or expired
 * marker. displayMode decides what the row offers: 1 shows a jump image that is handled by
 * onCouponClick, and 2 shows a checkbox whose clicks go to checkListener.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.zl.fqbao.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private List<CouponInfo> coupons = new ArrayList<CouponInfo>();
    private Context mContext;
    /**
     * Only 1 and 2 are handled in bindAction; any other value leaves the jump image and checkbox
     * as the layout sets them.
     */
    private int displayMode = 1;
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy.MM.dd"); // 日期格式yyyy.MM.dd

    public CouponListAdapter(Context context, List<CouponInfo> couponList, int mode) {
        mContext = context;
        // The elements go into the adapter's own list, so later adds or removes on couponList do
        // not show here; couponList must not be null.
        coupons.addAll(couponList);
        displayMode = mode;
    }

    /**
     * Must be called before any checkbox click in display mode 2, because CheckClickListener calls
     * checkListener directly.
     */
    public void setCheckListener(CheckChangeListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Caches a row's child views so that findViewById runs only when a row view is bound for the
     * first time.
     */
    class CouponViewHolder {
        private TextView aliasNameText;
        private TextView awardAmtText;
        private TextView dateText;
        private LinearLayout memoLayout;
        private CheckBox checkBox;
        private ImageView statusImage;
        private ImageView jumpImage;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing row is inflated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_coupon, null);
        }

        // A row without a tag has no holder yet, so one is built and attached; rows that already
        // carry a holder keep it, and bindItem casts the tag back to CouponViewHolder.
        if (convertView.getTag() == null) {
            bindViews(convertView);
        }

        bindItem(convertView, coupons.get(position));

        return convertView;
    }

    private void bindViews(View convertView) {
        final CouponViewHolder holder = new CouponViewHolder();

        holder.statusImage = (ImageView) convertView
                .findViewById(R.id.coupon_status_image);
        holder.awardAmtText = (TextView) convertView
                .findViewById(R.id.coupon_award_amt_text);
        holder.dateText = (TextView) convertView
                .findViewById(R.id.coupon_datetime_text);
        holder.aliasNameText = (TextView) convertView
                .findViewById(R.id.coupon_alias_name_text);
        holder.memoLayout = (LinearLayout) convertView
                .findViewById(R.id.coupon_memo_layout);
        holder.checkBox = (CheckBox) convertView
                .findViewById(R.id.coupon_checkbox);
        holder.jumpImage = (ImageView) convertView
                .findViewById(R.id.coupon_jump_image);

        convertView.setTag(holder);
    }

    private void bindItem(View convertView, final CouponInfo coupon) {

        final CouponViewHolder holder = (CouponViewHolder) convertView.getTag();

        //有减免类型且属于天免息
        if (!StringUtils.isEmpty(coupon.getAwardType()) && CouponTextUtils.isFreeDay(coupon)) {
            holder.statusImage.setImageResource(R.drawable.my_coupon_free);
            holder.statusImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space in the layout, unlike GONE.
            holder.statusImage.setVisibility(View.INVISIBLE);
        }

        bindPrice(holder, coupon);

        bindMemo(holder, coupon);

        bindAction(holder, coupon);

        String aliasName = coupon.getAliasName2();
        if (!StringUtils.isEmpty(aliasName)) {
            holder.aliasNameText.setText(aliasName);
        } else {
            // Clearing the text stops a recycled row from showing the previous coupon's name.
            holder.aliasNameText.setText("");
        }

        // Both dates use the yyyy.MM.dd pattern and become the two format arguments of the
        // mycoupon_date string.
        String beginDate = dateFormat.format(coupon.getBeginDate());
        String endDate = dateFormat.format(coupon.getExpireDate());

        if (!StringUtils.isEmpty(beginDate) && !StringUtils.isEmpty(endDate)) {
            holder.dateText.setText(mContext.getResources().getString(
                    R.string.mycoupon_date, beginDate, endDate));
        }

        // This status check runs last, so a used or expired marker replaces the free-day marker
        // set at the top of bindItem.
        String status = coupon.getStatus();

        // The row is re-enabled first, because a recycled view may have been disabled for an
        // earlier used or expired coupon.
        convertView.setEnabled(true);

        // 状态：N 未使用，Y 已使用，O 已过期
        if (!StringUtils.isEmpty(status)) {
            // Any status other than Y or O leaves the row enabled and keeps whatever marker was
            // decided above.
            if ("Y".equals(status)) {
                holder.statusImage.setImageResource(R.drawable.my_coupon_used);
                holder.statusImage.setVisibility(View.VISIBLE);
                convertView.setEnabled(false);
            } else if ("O".equals(status)) {
                holder.statusImage
                        .setImageResource(R.drawable.my_coupon_expired);
                holder.statusImage.setVisibility(View.VISIBLE);
                convertView.setEnabled(false);
            }
        }

    }

    /**
     * Builds the award text. Type 106 shows the amount followed by 折, with the last character
     * styled apart; other types show ¥ followed by the amount, with ¥ styled apart. For example,
     * if formatAmount gives 20, the text is ¥20, with [0,1) small and [1,3) big; a type-106 amount
     * of 8.5 gives 8.5折, with [0,3) big and [3,4) small.
     */
    private void bindPrice(CouponViewHolder holder, CouponInfo coupon) {
        double awardAmt = coupon.getAwardAmt();
        String awardType = coupon.getAwardType();
        String status = coupon.getStatus();
        String amtFormat = StringUtils.formatAmount(awardAmt);
        //打折减免 106
        if (!StringUtils.isEmpty(awardType) && awardType.equals("106")) {
            String str = amtFormat + "折";
            CharSequence cs = CouponTextUtils.buildPriceSpanFree(0, str.length() - 1, str.length(), str, status, awardType, false);
            holder.awardAmtText.setText(cs);
            // An amount below 1e-05 counts as zero and replaces the styled text with 全免.
            if (awardAmt < 1e-05) {
                holder.awardAmtText.setText("全免");
            }
            //免息
            if (CouponTextUtils.isFreeDay(coupon)) {
                //天数
                String freeStr = coupon.getReduceCnt() + "天";
                // A free-day coupon overrides both texts above with its day count. For example,
                // reduceCnt 7 gives 7天, with [0,1) in redFreeOfInt and [1,2) in redSmall, unless
                // the coupon is used or expired.
                CharSequence freeCS = CouponTextUtils.buildPriceSpanFree(0, freeStr.length() - 1, freeStr.length(), freeStr, status, awardType, true);
                holder.awardAmtText.setText(freeCS);
            }
        } else {

            String str = "¥" + amtFormat;

            CharSequence spanStr = CouponTextUtils.buildPriceSpan(0, 1,
                    str.length(), str, status, awardType);
            holder.awardAmtText.setText(spanStr);
        }
    }

    private void bindAction(CouponViewHolder holder, final CouponInfo coupon) {

        String status = coupon.getStatus();

        switch (displayMode) {
            case 1:
                // Only unused coupons (status N, in any case) that have both a URL and a link type
                // get a visible jump image; every other case hides it with GONE.
                if (!StringUtils.isEmpty(status) && "N".equalsIgnoreCase(status)) {
                    if (!StringUtils.isEmpty(coupon.getUrl()) && !StringUtils.isEmpty(coupon.getLinkType())) {
                        // A new listener is set on each bind so that a recycled row jumps for its
                        // current coupon.
                        holder.jumpImage.setOnClickListener(new CouponClickListener(this, coupon));
                        holder.jumpImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.jumpImage.setVisibility(View.GONE);
                    }

                } else {
                    holder.jumpImage.setVisibility(View.GONE);
                }
                break;

            case 2:
                String awardNo = coupon.getAwardNo();
                // The checkbox mirrors the model's isCheckCoupon flag, and a click reports the
                // award number rather than the position.
                holder.checkBox.setChecked(coupon.isCheckCoupon());
                holder.checkBox.setOnClickListener(new CheckClickListener(this, awardNo));
                holder.checkBox.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Receives each checkbox change in display mode 2 as the coupon's award number and its new
     * state.
     */
    CheckChangeListener checkListener;

    /**
     * LoanCouponAdapter uses this interface too, and there LoanSelectClickListener always passes
     * checked as true.
     */
    public interface CheckChangeListener {
        void onCheckChanged(String awardNo, boolean checked);
    }

    final void onCouponClick(final CouponInfo coupon) {

        if (null == coupon) {
            return;
        }

        String status = coupon.getStatus();

        if (!StringUtils.isEmpty(status) && "Y".equalsIgnoreCase(status) || "O".equalsIgnoreCase(status)) {
            return;
        }

        String url = coupon.getUrl();
        String linkType = coupon.getLinkType();

        if (!StringUtils.isEmpty(linkType) && !"furl".equalsIgnoreCase(linkType)) {
            if (null != url && url.indexOf("/") == 0) {
                url = url.substring(url.indexOf("/") + 1);
            }

            if ("html".equalsIgnoreCase(linkType)) {
                url = ApiUrls.buildWebPageUrl(url);
            } else {
                url = "mucfcapp://" + url;
            }

        }

        // With no URL the user goes back to MainActivity, clearing the activities above it.
        if (StringUtils.isEmpty(url)) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } else {
            // mContext must be an Activity here, because it is cast for JumpRouter; the URL is
            // trimmed before it is passed on.
            JumpRouter.getInstance().jumpSimple((Activity) mContext, url.trim(), true);
        }

    }

    /**
     * Splits the award memo at semicolons, after turning ASCII ones into full-width ones, and adds
     * one TextView per part, greyed unless the status is N or empty. With more than four parts,
     * only the first three show and a 查看更多 toggle is appended. For example, five parts give
     * children 0 to 4 with 3 and 4 hidden, plus the toggle at index 5. Exactly four parts all
     * show, with no toggle.
     */
    private void bindMemo(CouponViewHolder holder, CouponInfo coupon) {
        String memo = coupon.getAwardMemo();

        String status = coupon.getStatus();

        // 英文分号替换为中文分号
        memo = memo.replace(";", "；").trim();

        String[] memoArray = memo.split("；");

        int len = memoArray.length;

        // Removing the old children first keeps a recycled row from piling up memo lines from
        // earlier coupons.
        holder.memoLayout.removeAllViews();

        if (len == 0) {
            return;
        }

        for (int i = 0; i < len; i++) {

            String str = memoArray[i].trim();

            TextView textView = (TextView) View.inflate(mContext,
                    R.layout.item_coupon_textview, null);
            textView.setText(str);

            // Each view is freshly inflated with the layout's colour, so only the colour for a
            // non-N status needs setting.
            if (!StringUtils.isEmpty(status) && !"N".equals(status)) {
                textView.setTextColor(mContext.getResources().getColor(
                        R.color.hint_text_color));
            }

            if (len > 4 && i >= 3) {
                textView.setVisibility(View.GONE);
            }

            holder.memoLayout.addView(textView, i);

        }

        if (len > 4) {
            TextView textView = (TextView) View.inflate(mContext,
                    R.layout.item_coupon_textview, null);
            textView.setText("查看更多");
            // Clears the compound drawables that the item layout gives, so the toggle shows only
            // text.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextColor(mContext.getResources().getColor(
                    R.color.mc_txt_blue_bg));
            setExpandListener(textView, holder.memoLayout);
            textView.setEnabled(true);
            holder.memoLayout.addView(textView);
        }

    }

    private void setExpandListener(final TextView textView,
                                   final LinearLayout memoLayout) {
        // The listener does not store textView; ExpandClickListener receives the clicked view as
        // its onClick argument.
        textView.setOnClickListener(new ExpandClickListener(this, memoLayout));
    }

}
