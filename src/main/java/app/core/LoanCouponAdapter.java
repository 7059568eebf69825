/*
 * Backs a selectable list of coupons and fills each item_loan_coupon row with the coupon's value,
 * name, up to two description lines, a select button and an expiry date. getView inflates a row
 * when none is given, attaches a LoanCouponViewHolder once per row view, and then bindItem calls
 * bindAmount, bindDesc and bindButton. A row click goes through LoanItemClickListener to
 * onCouponClick, which opens CouponDetailActivity for a result. The select button goes through
 * LoanSelectClickListener to checkListener.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.zl.fqbao.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LoanCouponAdapter extends BaseAdapter {

    private List<CouponInfo> coupons = new ArrayList<CouponInfo>();
    private Activity activity;

    /**
     * The adapter's own list is filled from couponList, which must not be null. The activity is
     * used for inflation, for resources and for starting CouponDetailActivity.
     */
    public LoanCouponAdapter(Activity activity, List<CouponInfo> couponList) {
        this.activity = activity;
        coupons.addAll(couponList);
    }

    /**
     * Must be set before any select button is clicked, because LoanSelectClickListener calls
     * checkListener directly.
     */
    public void setCheckListener(CouponListAdapter.CheckChangeListener checkListener) {
        this.checkListener = checkListener;
    }

    class LoanCouponViewHolder {
        private TextView aliasNameText;
        private TextView awardAmtText; // 金额
        private LinearLayout descLayout; // 文案
        private View bottomView;
        private Button selectButton; // 使用按钮
        private TextView expireDateText; // 到期时间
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
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_loan_coupon, null);
        }

        // A holder is created only for a row view that does not carry one yet.
        if (convertView.getTag() == null) {
            bindViews(convertView);
        }

        bindItem(convertView, coupons.get(position));

        return convertView;
    }

    private void bindViews(View convertView) {
        final LoanCouponViewHolder holder = new LoanCouponViewHolder();

        holder.awardAmtText = (TextView) convertView
                .findViewById(R.id.loan_coupon_award_amt_text);
        holder.aliasNameText = (TextView) convertView
                .findViewById(R.id.loan_coupon_alias_name_text);

        holder.descLayout = (LinearLayout) convertView
                .findViewById(R.id.loan_coupon_desc_layout);

        holder.selectButton = (Button) convertView
                .findViewById(R.id.loan_coupon_select_button);
        holder.expireDateText = (TextView) convertView
                .findViewById(R.id.loan_coupon_item_expire_date);
        holder.bottomView = convertView.findViewById(R.id.loan_coupon_bottom_view);
        convertView.setTag(holder);
    }

    private void bindItem(View convertView, final CouponInfo coupon) {

        final LoanCouponViewHolder holder = (LoanCouponViewHolder) convertView.getTag();

        bindAmount(holder, coupon);

        bindDesc(holder, coupon);

        bindButton(holder, coupon);

        // A new listener on each bind ties a recycled row to its current coupon.
        convertView.setOnClickListener(new LoanItemClickListener(this, coupon));

        String aliasName = coupon.getAliasName2();
        if (!StringUtils.isEmpty(aliasName)) {
            holder.aliasNameText.setText(aliasName);
        } else {
            // Clearing the text keeps a recycled row from showing the previous coupon's name.
            holder.aliasNameText.setText("");
        }

    }

    /**
     * Follows the same steps as CouponListAdapter.bindPrice but styles by coupon.isUsable()
     * instead of status. Type 106 shows the amount with 折, then 全免 below 1e-05, then the day count
     * for a free-day coupon, each later step overriding the text before it. Other types show ¥ and
     * the amount.
     */
    private void bindAmount(LoanCouponViewHolder holder, CouponInfo coupon) {
        double awardAmt = coupon.getAwardAmt();
        String awardType = coupon.getAwardType();
        boolean usable = coupon.isUsable();
        String amtFormat = StringUtils.formatAmount(awardAmt);
        //打折减免 106
        if (!StringUtils.isEmpty(awardType) && awardType.equals("106")) {
            String str = amtFormat + "折";

            CharSequence cs = CouponTextUtils.buildPriceSpanWithFree(0, str.length() - 1, str.length(), str, usable, awardType, false);
            holder.awardAmtText.setText(cs);
            if (awardAmt < 1e-05) {
                holder.awardAmtText.setText("全免");
            }
            //免息
            if (CouponTextUtils.isFreeDay(coupon)) {
                //天数
                String freeStr = coupon.getReduceCnt() + "天";
                CharSequence freeCS = CouponTextUtils.buildPriceSpanWithFree(0, freeStr.length() - 1, freeStr.length(), freeStr, usable, awardType, true);
                holder.awardAmtText.setText(freeCS);
            }
        } else {
            String str = "¥" + amtFormat;

            CharSequence spanStr = CouponTextUtils.buildPriceSpanSimple(0, 1,
                    str.length(), str, usable, awardType);

            holder.awardAmtText.setText(spanStr);
        }

    }

    private void bindButton(LoanCouponViewHolder holder, CouponInfo coupon) {
        String awardNo = coupon.getAwardNo();
        boolean usable = coupon.isUsable();
        // The selected state follows isCheckCoupon. A selected button gets white text, and an
        // unselected one gets the usable or unusable colour.
        holder.selectButton.setSelected(coupon.isCheckCoupon());
        holder.selectButton.setOnClickListener(new LoanSelectClickListener(this, awardNo));
        // An unusable coupon's button is disabled, so only usable coupons can be picked.
        holder.selectButton.setEnabled(usable);
        if (!coupon.isCheckCoupon()) {
            if (usable) {
                holder.selectButton.setTextColor(activity.getResources().getColor(R.color.coupon_text_bg));
            } else {
                holder.selectButton.setTextColor(activity.getResources().getColor(R.color.loan_sub_text));
            }
        } else {
            holder.selectButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
        if (usable) {
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.selectButton.setText("使用");
        } else {
            // INVISIBLE keeps the bottom view's space in the layout, unlike GONE.
            holder.bottomView.setVisibility(View.INVISIBLE);
            holder.selectButton.setText("不可用");
        }

        // Uses the MM.dd pattern only; for example, month 3 day 5 gives 03.05, and the text shown
        // is 03.05过期.
        String endDate = dateFormat.format(coupon.getExpireDate());

        holder.expireDateText.setText(endDate + "过期");

    }

    private void bindDesc(LoanCouponViewHolder holder, CouponInfo coupon) {

        // An empty short description is filled from the award memo and written back into the
        // coupon, so later binds read it from simpleDesc.
        if (StringUtils.isEmpty(coupon.getSimpleDesc())) {
            coupon.setSimpleDesc(coupon.getAwardMemo());
        }

        String memo = coupon.getSimpleDesc();

        // 英文分号替换为中文分号
        memo = memo.replace(";", "；").trim();

        String[] memoArray = memo.split("；");

        int len = memoArray.length;

        if (len == 0) {
            holder.descLayout.removeAllViews();
            return;
        }

        holder.descLayout.removeAllViews();

        // 最多显示两条
        int dsLen;

        // For example, a;b;c becomes a；b；c, which splits into three parts, and only a and b are
        // shown.
        if (memoArray.length <= 2) {
            dsLen = memoArray.length;
        } else {
            dsLen = 2;
        }

        for (int i = 0; i < dsLen; i++) {

            String str = memoArray[i].trim();

            TextView textView = (TextView) View.inflate(activity,
                    R.layout.item_coupon_textview, null);
            textView.setText(str);

            textView.setTextColor(activity.getResources().getColor(
                    R.color.hint_text_color));
            holder.descLayout.addView(textView, i);

        }

    }

    CouponListAdapter.CheckChangeListener checkListener;

    /** 日期格式 */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");


    /**
     * Opens CouponDetailActivity with the coupon under extra_coupon_info and request code 666, so
     * the result comes back to the activity's onActivityResult; a null coupon does nothing.
     */
    final void onCouponClick(final CouponInfo coupon) {

        if (null == coupon) {
            return;
        }
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        intent.putExtra("extra_coupon_info", coupon);
        activity.startActivityForResult(intent, 666);

    }

}
