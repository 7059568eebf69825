package app.core;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class SmsCodeReceiver extends BroadcastReceiver {

    private WeakReference<EditText> trg;
    private SmsCodeListener listener;

    /**
     * Told the code read from each incoming SMS that holds one.
     */
    public interface SmsCodeListener {
        void onSmsCode(String smsCode);
    }

    public void setTargetField(EditText editText) {
        trg = new WeakReference<>(editText);
    }

    public SmsCodeReceiver() {
        // Constructing the receiver by itself starts a RECEIVE_SMS permission request.
        PermissionHelper.request(new String[]{Manifest.permission.RECEIVE_SMS}, new NoOpCallback2(this));
    }

    public SmsCodeReceiver(SmsCodeListener listener) {
        this();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent == null) return;
            if (intent.getAction() == null) return;
            // The action is compared ignoring case.
            if ("android.provider.Telephony.SMS_RECEIVED".compareToIgnoreCase(intent.getAction()) == 0) {
                // Missing extras or a missing "pdus" entry throw here, and the catch below handles
                // that.
                Object[] object = (Object[]) intent.getExtras().get("pdus");
                //object是收到短信的pdus数
                final SmsMessage[] messages = new SmsMessage[object.length];
                for (int i = 0; i < object.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) object[i]);
                }
                StringBuilder sb = new StringBuilder();
                //循环取出短信内容

                String code = null;

                // Each matching part overwrites code, so the last match wins.
                for (SmsMessage message : messages) {
                    //获取短信内容
                    final String s = message.getDisplayMessageBody();
                    //regex
                    String[] rr = null;
                    if (s.contains("验证码") && (s.contains("联通沃支付") || s.contains("示例信贷"))) {
                        // rr[0] is the text before the first six-digit run, so the substring below
                        // takes exactly those six digits. "验证码123456，…" gives "123456". A body
                        // made only of six digits splits into an empty array and sets nothing.
                        rr = s.split("[0-9]{6}");
                    }
                    if (rr != null && rr.length > 0) {
                        code = s.substring(rr[0].length(), rr[0].length() + 6);
                    }
                }
                if (listener != null && code != null) {
                    listener.onSmsCode(code);
                }
                //显示目标消息
                final EditText editText = this.trg == null ? null : this.trg.get();
                if (editText != null && code != null) {
                    editText.setText(code);
                    editText.requestFocus();
                    editText.setSelection(code.length());
                }
            }
        } catch (Exception e) {
            Logger2.error("MuSMSMonitor", "MuSMSMonitor", e);
        } catch (OutOfMemoryError error) {
            Logger2.error("MuSMSMonitor", "MuSMSMonitor", error);
        }

    }
}
