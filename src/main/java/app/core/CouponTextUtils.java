/*
 * Builds two-part styled price text for coupon rows. Each builder wraps priceStr in a
 * SpannableStringBuilder and sets one TextAppearanceSpan over [first, first + separatorIndex) and
 * another over [first + separatorIndex, length). Gray styles mark a used, expired or unusable
 * coupon, and red styles mark the rest. buildPriceSpan and buildPriceSpanSimple put the small
 * style first, for a sign before a number; the two Free variants put the big style first, for a
 * number before a unit character. Callers pass 0 and priceStr.length(), so the two ranges cover
 * the whole text.
 */
package app.core;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.zl.fqbao.R;

public class CouponTextUtils {
    /**
     * True only for award type 106 whose reduce unit is exactly day; the comparison is
     * case-sensitive.
     */
    public static boolean isFreeDay(CouponInfo coupon) {
        return "106".equals(coupon.getAwardType()) && null != coupon.getReduceUnit() && "day".equals(coupon.getReduceUnit());
    }

    public static SpannableStringBuilder buildPriceSpan(int first, int separatorIndex,
                                                        int length, String priceStr, String status, String couponType) {

        SpannableStringBuilder spanStr = new SpannableStringBuilder(priceStr);

        Context context = AppContext.getApplicationContext();
        // status must not be null, because equalsIgnoreCase is called on it; Y or O in any case
        // gives gray, and every other value gives red.
        if (status.equalsIgnoreCase("Y") || status.equalsIgnoreCase("O")) {

            TextAppearanceSpan span = new TextAppearanceSpan(context,
                    R.style.graySmall);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either end of a range does not take
            // on its style.
            spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span = new TextAppearanceSpan(context, R.style.grayBig);

            spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {

            TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.redSmall);
            spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span = new TextAppearanceSpan(context, R.style.redBig);

            spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return spanStr;
    }

    /**
     * Puts the big style first, the reverse of buildPriceSpan. The used or expired test comes
     * before isLastDay, so it always wins, and a null or empty status counts as usable. For
     * example, 7天 with isLastDay and type 106 gets redFreeOfInt on 7 and redSmall on 天.
     */
    public static SpannableStringBuilder buildPriceSpanFree(int first, int separatorIndex,
                                                            int length, String priceStr, String status, String couponType, boolean isLastDay) {

        SpannableStringBuilder spanStr = new SpannableStringBuilder(priceStr);

        Context context = AppContext.getApplicationContext();
        //使用和过期
        if (!StringUtils.isEmpty(status) && ("Y".equalsIgnoreCase(status) || "O".equalsIgnoreCase(status))) {

            TextAppearanceSpan span = new TextAppearanceSpan(context,
                    R.style.grayBig);
            spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span = new TextAppearanceSpan(context, R.style.graySmall);
            spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (!StringUtils.isEmpty(couponType) && isLastDay) {

            TextAppearanceSpan span = new TextAppearanceSpan(context,
                    R.style.redFreeOfInt);
            spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span = new TextAppearanceSpan(context, R.style.redSmall);
            spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.redBig);
            spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span = new TextAppearanceSpan(context, R.style.redSmall);
            spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanStr;
    }

    /**
     * Same spans as buildPriceSpan, but gray or red is chosen from the usable flag instead of a
     * status string.
     */
    public static SpannableStringBuilder buildPriceSpanSimple(int first, int separatorIndex,
                                                              int length, String priceStr, boolean usable, String couponType) {

        SpannableStringBuilder spanStr = new SpannableStringBuilder(priceStr);

        Context context = AppContext.getApplicationContext();
        if (!usable) {

            TextAppearanceSpan span = new TextAppearanceSpan(context,
                    R.style.graySmall);
            spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span = new TextAppearanceSpan(context, R.style.grayBig);

            spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {

            TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.redSmall);
            spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span = new TextAppearanceSpan(context, R.style.redBig);

            spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return spanStr;
    }

    /**
     * Same spans as buildPriceSpanFree, with usable replacing the status test; when usable is
     * false, isLastDay has no effect.
     */
    public static SpannableStringBuilder buildPriceSpanWithFree(int first, int separatorIndex,
                                                                int length, String priceStr, boolean usable, String couponType, boolean isLastDay) {

        SpannableStringBuilder spanStr = new SpannableStringBuilder(priceStr);

        Context context = AppContext.getApplicationContext();
        if (!usable) {

            TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.grayBig);
            spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span = new TextAppearanceSpan(context, R.style.graySmall);
            spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {

            if (!StringUtils.isEmpty(couponType) && isLastDay) {
                TextAppearanceSpan span = new TextAppearanceSpan(context,
                        R.style.redFreeOfInt);
                spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                span = new TextAppearanceSpan(context, R.style.redSmall);
                spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                TextAppearanceSpan span = new TextAppearanceSpan(context,
                        R.style.redBig);
                spanStr.setSpan(span, first, first + separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                span = new TextAppearanceSpan(context, R.style.redSmall);
                spanStr.setSpan(span, first + separatorIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        return spanStr;
    }

}
