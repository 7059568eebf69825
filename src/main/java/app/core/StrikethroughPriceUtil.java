/*
 * Wraps price text in a spannable string that draws it struck through and in the secondary text
 * color, with both spans covering the whole text.
 */
package app.core;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.zl.fqbao.R;

public class StrikethroughPriceUtil {

    public static SpannableString createStrikethroughText(String priceText,Context c) {
        //加删除线
        SpannableString sp = new SpannableString(priceText);
        // Exclusive flags keep text inserted later at either edge outside the spans.
        sp.setSpan(new StrikethroughSpan(), 0, priceText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(c.getResources().getColor(R.color.sub_text_color)), 0, priceText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
