/*
 * Turns a search-suggestion reply into strings and shows them as clickable chips. parseTips reads
 * the "association" array from a JSON reply and is marked for worker threads. addTipViews lays the
 * strings out in a row, and each chip's TipClickListener reports its text to a TipListener.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.support.annotation.WorkerThread;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTipsHelper {

    /**
     * Receives the chip's text exactly as it reads when the chip is tapped.
     */
    public interface TipListener {
        void onTipClicked(String text);
    }

    /**
     * Replaces the parent's chips with one wrap-content chip per string, with a 10dp right margin
     * and 10dp by 7.5dp padding. The parent must be a LinearLayout. A null or empty list adds nothing.
     */
    public static void addTipViews(ViewGroup parentView, List<String> tags, TipListener listener) {
        parentView.removeAllViews();
        if (tags != null && tags.size() > 0) {
            Context context = parentView.getContext();
            for (String item : tags) {
                TextView textView = new TextView(context);
                setBorderDrawable(textView, R.drawable.text_view_border_gray);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, StringUtils.dpToPx(context, 10.0f), 0);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                textView.setPadding(StringUtils.dpToPx(context, 10.0f), StringUtils.dpToPx(context, 7.5f),
                        StringUtils.dpToPx(context, 10.0f), StringUtils.dpToPx(context, 7.5f));
                textView.setTextSize(13);
                textView.setTextColor(ContextCompat.getColor(context, R.color.sub_text_color));
                textView.setText(item);
                parentView.addView(textView);
                // Each chip gets its own listener that reads that chip's text, so no index
                // bookkeeping is needed.
                textView.setOnClickListener(new TipClickListener(listener, textView));
            }
        }
    }

    /**
     * Same API-16 split as FilterViews.setBorderDrawable.
     */
    public static void setBorderDrawable(View view, int resId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), resId));
        } else {
            view.setBackground(ContextCompat.getDrawable(view.getContext(), resId));
        }
    }

    @WorkerThread
    public static List<String> parseTips(String response) {
        // Null means the reply has no usable tips: null input, a "ret" other than "0", or a
        // missing "data" object or "association" array.
        if (response == null) return null;
        List<String> result = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(response);
            // optString turns a numeric ret into text, so both "ret":0 and "ret":"0" pass the
            // check below.
            String returnCode = json.optString("ret");
            if (!"0".equals(returnCode)) {
                return null;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return null;
            }
            JSONArray associations = data.optJSONArray("association");
            if (associations == null) {
                return null;
            }
            // For example, {"ret":"0","data":{"association":["ab","abc"]}} yields ["ab", "abc"].
            for (int i = 0; i < associations.length(); ++i) {
                result.add((String)associations.get(i));
            }
        } catch (JSONException ex) {
            // A JSONException is logged, and the method returns the list gathered so far rather
            // than null; unparsable text, for example, yields an empty list.
            Logger2.error("SearchHelper.tips", "解析提示错误");
        }
        return result;
    }
}
