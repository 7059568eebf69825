/*
 * Shows centered toasts built from custom layouts: a plain message toast, and a result toast with
 * a success or failure icon. Results longer than 15 characters are passed on to showMessage and
 * shown without an icon. Each method logs and returns early when the context is null.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    private static String TAG = "MuToast";

    /**
     * 显示消息
     */
    static public void showMessage(Context context, CharSequence text) {
        if (null == context) {
            Logger2.error(TAG, "showMessage context is null!");
            return;
        }

        int duration = Toast.LENGTH_SHORT;
        // Texts over 20 characters stay on screen longer: 25 characters gives LENGTH_LONG and 20
        // gives LENGTH_SHORT. Null text counts as short.
        if (null != text && text.length() > 20) {
            duration = Toast.LENGTH_LONG;
        }

        // The empty text given to makeText is never seen, because setView below replaces the
        // toast's view.
        Toast toast = Toast.makeText(context, "", duration);
        LayoutInflater li = LayoutInflater.from(context);
        View layout = li.inflate(R.layout.muna_base_toast_message, null);
        TextView txt = (TextView) layout.findViewById(R.id.toast_message_text);
        txt.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 显示操作成功或者失败，如果文字大于15个字，调用{@link #showMessage(android.content.Context, CharSequence)}实现
     */
    static public void showSuccess(Context context, CharSequence text) {
        showResult(true, context, text);
    }

    static public void showFailure(Context context, CharSequence text) {
        showResult(false, context, text);
    }

    static private void showResult(boolean success, Context context, CharSequence str) {
        if (null == context) {
            Logger2.error(TAG, "showResultMsg context is null!");
            return;
        }

        // For example, a 16-character text goes to showMessage and, being no more than 20
        // characters, is shown short. A 15-character text stays here and is shown with an icon.
        if (str != null && str.length() > 15) {
            showMessage(context, str);
            return;
        }

        LayoutInflater li = LayoutInflater.from(context);
        View layout = li.inflate(R.layout.muna_base_toast_result, null);
        TextView txt = (TextView) layout.findViewById(R.id.toast_result_text);
        txt.setText(str);
        ImageView img = (ImageView) layout.findViewById(R.id.toast_result_image);
        if(success){
            img.setImageResource(R.drawable.muna_base_toast_result_success);
        }else{
            img.setImageResource(R.drawable.muna_base_toast_result_failed);
        }

        // The toast is built with new Toast rather than makeText, so its view must be set before
        // show.
        Toast result = new Toast(context);
        result.setDuration(Toast.LENGTH_SHORT);
        result.setGravity(Gravity.CENTER, 0, 0);
        result.setView(layout);
        result.show();
    }
}
