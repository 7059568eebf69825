/*
 * Shows one coupon passed in through the intent extra "extra_coupon_info": its amount, alias, memo
 * lines, expiry date and coupon number, plus a button that returns it to the caller. initLayout
 * sets the content view before the title bar and views are looked up. initViews then reads the
 * coupon and runs the fill methods. Confirming puts the coupon under "SELECT_COUPON" with
 * RESULT_OK and finishes. A missing coupon leaves every view at its layout default.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.zl.fqbao.R;

import java.text.SimpleDateFormat;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends BaseActivity {
    private TextView amountText;
    private TextView aliasText;
    private LinearLayout memoLayout;
    private Button selectButton;

    private CouponInfo couponInfo;

    /**
     * Formats the expiry date as year, month and day with Chinese unit characters, for the expiry
     * row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    public String getPageName() {
        return "LoanCouponDetailActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initLayout() {
        // Must come before setupTitleBar and initViews, because both look up views in this layout.
        setContentView(R.layout.activity_loan_coupon_detail);

        setupTitleBar();
        initViews();
    }

    /**
     * 标题栏初始化
     */
    private void setupTitleBar() {
        setTitle("优惠券详情");

        getTitleBar().setRightText("常见问题");
        getTitleBar().setRightListener(new HelpClickListener(this));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        amountText = (TextView)findViewById(R.id.loan_coupon_detail_award_amt_text);
        aliasText = (TextView)findViewById(R.id.loan_coupon_detail_alias_name_text);
        memoLayout = (LinearLayout)findViewById(R.id.loan_coupon_detail_memo_layout);
        selectButton = (Button)findViewById(R.id.loan_coupon_detail_select_button);

        // 获得优惠对象
        couponInfo = getIntent().getParcelableExtra("extra_coupon_info");

        // Without a coupon no listener is attached, so the select button does nothing.
        if (couponInfo != null) {
            fillMemos(couponInfo);
            fillAmount(couponInfo);

            aliasText.setText(couponInfo.getAliasName2());
            selectButton.setOnClickListener(new ConfirmClickListener2(this));

            // An unusable coupon keeps the listener, but the button is disabled and greyed out, so
            // confirmSelection cannot be reached from it.
            if (!couponInfo.isUsable()) {
                selectButton.setTextColor(mContext.getResources().getColor(R.color.loan_sub_text));
                selectButton.setText("暂不满足条件");
                selectButton.setEnabled(false);
            }
        }
    }

    /**
     * 填充备注信息
     * @param couponInfo
     */
    private void fillMemos(CouponInfo couponInfo) {
        // An empty memo returns here, before the expiry date and coupon number rows are added.
        // Those rows therefore appear only when a memo exists.
        if (StringUtils.isEmpty(couponInfo.getAwardMemo())) {
            return;
        }

        // ASCII semicolons become full-width ones so both separators split the same way. For
        // example, "A;B；C" gives three rows: A, B and C.
        String raw = couponInfo.getAwardMemo().replace(";", "；");
        String[] memos = raw.trim().split("；");

        // String.split drops trailing empty strings, so a memo made only of separators gives an
        // empty array and nothing is shown. An empty entry between two separators still becomes a
        // blank row.
        if (memos.length == 0) {
            return;
        }

        // Clearing first keeps the insertion index i in step with the memo order and removes
        // anything the layout already held.
        memoLayout.removeAllViews();

        for (int i = 0, len = memos.length; i < len; i++) {
            String text = memos[i].trim();
            TextView memoText = (TextView)View.inflate(mContext, R.layout.item_coupon_textview, null);

            memoText.setText(text);
            memoText.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
            memoText.setTextSize(15);
            memoText.setPadding(0, StringUtils.dpToPx(mContext, 8), 0, 0);

            memoLayout.addView(memoText, i);
        }

        // 过期备注
        String expireDate = dateFormat.format(couponInfo.getExpireDate());

        TextView expireDateView = (TextView)View.inflate(mContext, R.layout.item_coupon_textview, null);

        expireDateView.setText("有效日期至" + expireDate);
        expireDateView.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
        expireDateView.setTextSize(15);
        expireDateView.setPadding(0, StringUtils.dpToPx(mContext, 8), 0, 0);

        memoLayout.addView(expireDateView);

        // 优惠券编码
        TextView awardNoView = (TextView)View.inflate(mContext, R.layout.item_coupon_textview, null);

        awardNoView.setText("券编号：" + couponInfo.getAwardNo());
        // The 15 dp top padding sets the number row further apart than the 8 dp used for the memo
        // and expiry rows.
        awardNoView.setPadding(0, StringUtils.dpToPx(mContext, 15), 0, 0);
        awardNoView.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
        awardNoView.setTextSize(15);

        memoLayout.addView(awardNoView);
    }

    /**
     * 填充优惠金额信息
     * @param couponInfo
     */
    private void fillAmount(CouponInfo couponInfo) {
        double awardAmt = couponInfo.getAwardAmt();
        String awardType = couponInfo.getAwardType();
        boolean isValid = couponInfo.isUsable();
        String formatedAmount = StringUtils.formatAmount(awardAmt);
        String content;

        // Type "106" takes the discount branch. Any other type, or an empty one, shows a currency
        // amount.
        if (!StringUtils.isEmpty(awardType) && awardType.equals("106")) {
            // "折扣"券
            int start;
            int end;
            content = formatedAmount + "折";
            start = 0;
            // The span stops before the last character, so the unit character is styled
            // separately. If the formatted amount is "8.5", content is "8.5折", with length 4 and
            // end 3.
            end = content.length() - 1;

            amountText.setText(CouponTextUtils.buildPriceSpanWithFree(start, end, content.length(), content, isValid, awardType, false));

            // Amounts below 0.00001 count as zero, and the discount text is replaced with "全免".
            if (awardAmt < 0.00001) {
                amountText.setText("全免");
            }

            // 优惠券使用时长(天)
            if (CouponTextUtils.isFreeDay(couponInfo)) {
                content = couponInfo.getReduceCnt() + "天";
                start = 0;
                end = content.length() - 1;

                amountText.setText(CouponTextUtils.buildPriceSpanWithFree(start, end, content.length(), content, isValid, awardType, true));
            }
        } else {
            content = "¥" + formatedAmount;

            // The span 0 to 1 covers only the "¥" sign. For example, "¥20" has length 3 and only
            // its first character is in the span.
            amountText.setText(CouponTextUtils.buildPriceSpanSimple(0, 1, content.length(), content, isValid, awardType));
        }
    }

    /**
     * 确认选择
     */
    public void confirmSelection() {
        // With no coupon, no result is set and the caller gets Android's default RESULT_CANCELED.
        // finish runs in either case.
        if (null != couponInfo) {
            Intent intent = new Intent();

            intent.putExtra("SELECT_COUPON", couponInfo);

            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }
}
