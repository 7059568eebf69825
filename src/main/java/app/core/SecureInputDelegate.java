/*
 * Drives a password field that uses a custom keyboard dialog instead of the system soft keyboard.
 * showKeyboard opens SafeKeyboardDialog with an InputHandler, which applies key, dismiss and
 * resize messages on its looper thread. The typed text is stored only in encrypted form under a
 * per-instance key, and listeners receive either the plain text or one asterisk per character.
 * getKey fetches a factor from the server, appends it to the plain text and RSA-encrypts the
 * result with a fixed public key. A press outside the field, a press on the content view,
 * detaching the window or a dismiss message each close the dialog, and the dismiss message also
 * undoes any upward shift of the content.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureInputDelegate implements SecretSource {
    /**
     * Shared by all instances: the last factor fetched from the server, which getKey reuses unless
     * a refresh is requested.
     */
    private static String cipherKey = null;
    private static boolean keyReady = true;
    /**
     * Per-instance encryption key, built on first use in getCryptKey and then cached.
     */
    private String cryptKey;

    public interface OnInputChangeListener {
        void onInputChanged(String id, String plainText);
    }

    private Context mContext;
    private String mId;
    // 密码最大长度，0为不限制长度
    private int mMaxLength;
    /**
     * Passed unchanged to SafeKeyboardDialog.create to choose the keyboard the dialog starts with.
     */
    private int keyboardMode;
    /**
     * Screen rectangle of the input field. OutsideTouchListener tests raw touches against it, and
     * it moves together with the content shift.
     */
    RectF inputRect;
    /**
     * How many pixels the content view is raised to keep the field above the keyboard; 0 means the
     * content is not shifted.
     */
    int scrollOffset = 0;
    /**
     * Bottom edge of the input field taken in showKeyboard; computeScrollOffset compares it with
     * the keyboard's top edge.
     */
    private int bottomY;
    // 显示给用户看的明文，若密码需要以明文的形式显示则与明文相同，否则由明文相同的*组成
    private String displayText;
    /**
     * Encrypted form of the current plain text; null or empty means no input.
     */
    private String encryptedText;
    private boolean showPlain;
    private SafeKeyboardDialog keyboardDialog;
    private OnInputChangeListener changeListener;
    private Handler handler;
    // 应用变化的内容视图
    View mContentView;
    /**
     * LayoutChangeListener reads this: when true it re-raises the content after each relayout, and
     * when false it resets the content to top 0.
     */
    boolean keepVisible;
    private View.OnLayoutChangeListener layoutListener = new LayoutChangeListener(this);
    /**
     * Created once and reused, so the remove-then-add in showKeyboard leaves at most one copy
     * registered.
     */
    private View.OnAttachStateChangeListener detachListener;

    /**
     * The decor view of the activity's window is the content that gets shifted and watched for
     * touches and detachment.
     */
    public SecureInputDelegate(Activity context, String id,
                               int maxLen, int kbdMode, boolean showMode, OnInputChangeListener listener) {
        mContext = context;
        mId = id;
        mMaxLength = maxLen;
        keyboardMode = kbdMode;
        showPlain = showMode;
        changeListener = listener;
        handler = new InputHandler();
        mContentView = context.getWindow().getDecorView();
    }

    public SecureInputDelegate setChangeListener(OnInputChangeListener listener) {
        changeListener = listener;
        return this;
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(View view, RectF rect) {
        // A second call while the dialog is open is ignored, so inputRect and the listeners set by
        // the first call stay in place.
        if (keyboardDialog != null && keyboardDialog.isShowing()) {
            return;
        }
        inputRect = rect;
        Logger2.debug("H5InputDelegate", "showKeyboard input bottom:" + rect.bottom);

        // A new dialog is created for each opening and given the handler that receives its key
        // messages.
        keyboardDialog = SafeKeyboardDialog.create(mContext, keyboardMode, handler);
        keyboardDialog.setCancelable(true);
        keyboardDialog.show();
        bottomY = (int) rect.bottom;
        if (view != null) {
            view.setOnTouchListener(new OutsideTouchListener(this));

            // Hides the system soft keyboard now, then posts message 1001 with arg1 3. The handler
            // lowers this to 2 and then 1, hiding again each time with a 50 ms delay, and stops
            // when it reaches 0, so two more attempts follow.
            hideSoftInput(view);
            Message msg = Message.obtain();
            msg.what = InputHandler.HIDE_SOFTINPUT_RETRY;
            msg.arg1 = 3;
            msg.obj = view;
            handler.sendMessageDelayed(msg, 50);
        }

        // Any press that reaches the content view's own touch listener closes the dialog.
        mContentView.setOnTouchListener(new TouchDismissListener(this));
        if (detachListener == null) {
            detachListener = new DetachListener(this);
        }
        // Removing before adding stops repeated openings from registering the detach listener more
        // than once.
        mContentView.removeOnAttachStateChangeListener(detachListener);
        mContentView.addOnAttachStateChangeListener(detachListener);
    }

    private static void hideSoftInput(View v) {
        try {
            Context ctx = v.getContext();
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = v.getWindowToken();
            // Without a window token there is nothing to hide; any exception here is ignored.
            if (token != null) {
                imm.hideSoftInputFromWindow(token, 0);
            }
        }
        catch (Exception ignore) {
        }
    }

    /**
     * 关闭键盘
     */
    public void dismissKeyboard() {
        // Does nothing when no dialog exists or the dialog is already hidden.
        if (keyboardDialog != null && keyboardDialog.isShowing()) {
            keyboardDialog.dismiss();
        }
    }

    /**
     * 调用监听器
     */
    private void notifyChange() {
        if (changeListener != null) {
            // When showPlain is false, listeners receive only asterisks of the same length, never
            // the plain text.
            changeListener.onInputChanged(mId, displayText);
        }
    }

    /**
     * 处理键盘按键事件
     */
    private void applyKeyCode(int keyCode) {
        // Each key decrypts the current text, edits it and encrypts it again, so the plain string
        // exists only inside this method.
        StringBuilder sb = new StringBuilder(getPlainText());
        boolean selected = sb.length() != sb.length();
        // A positive mMaxLength stops insertion once it is reached, e.g. with a limit of 6 and six
        // characters typed, a seventh key is ignored while delete still works.
        boolean full = mMaxLength > 0 && mMaxLength <= sb.length();
        // KEYCODE_DELETE removes the last character; empty input stays empty.
        if (keyCode == Keyboard.KEYCODE_DELETE) {
            // 删除
            if (sb.length() > 0) {
                if (selected)
                    sb.delete(sb.length(), sb.length());
                else
                    sb.delete(sb.length() - 1, sb.length());
            }
        } else if (keyCode == 128) {
            // 欧元符号
            if (selected)
                sb.replace(sb.length(), sb.length(), "€");
            else if (!full)
                sb.insert(sb.length(),"€");
        } else {
            // 普通字符
            if (selected)
                sb.replace(sb.length(), sb.length(), Character.toString((char) keyCode));
            else if (!full)
                sb.insert(sb.length(),Character.toString((char) keyCode));
        }
        // If encryption fails the stored text becomes "", which getPlainText then reads as no
        // input.
        encryptedText = encrypt(sb.toString());
        if (showPlain)
            displayText = sb.toString();
        else {
            // The masked text has one asterisk per character, e.g. "abc" shows as "***".
            StringBuilder masked = new StringBuilder();
            for (int i = 0; i < sb.length(); i++) {
                masked.append('*');
            }
            displayText = masked.toString();
        }
        notifyChange();
    }

    /**
     * Raises the content so the field's bottom sits two pixels above the keyboard, e.g. bottomY
     * 900 and keyboard top 700 give scrollOffset 202. A field already above the keyboard gives 0.
     */
    private void computeScrollOffset(int keyboardTop) {
        if (bottomY > keyboardTop) {
            // 按两像素缩进
            scrollOffset = bottomY - keyboardTop + 2;
        } else {
            scrollOffset = 0;
        }
    }

    private void shiftContent() {
        if (mContentView != null) {
            // Moves the content up by scrollOffset and watches for relayouts. inputRect moves by
            // the same amount so that outside-touch tests match the shifted field.
            mContentView.layout(0, -scrollOffset, mContentView.getWidth(), mContentView.getHeight());
            mContentView.addOnLayoutChangeListener(layoutListener);
            inputRect.offset(0, -scrollOffset);
        }
    }

    private void restoreContent() {
        if (mContentView != null) {
            // Reverses shiftContent: stops watching relayouts, puts the content back at top 0 and
            // moves inputRect down by scrollOffset. This only matches the earlier shift if
            // scrollOffset has not changed since then.
            mContentView.removeOnLayoutChangeListener(layoutListener);
            mContentView.layout(0,0, mContentView.getWidth(), mContentView.getHeight());
            inputRect.offset(0, scrollOffset);
        }
    }

    /**
     * Sets the text from outside. null counts as empty, and a positive mMaxLength cuts the text,
     * e.g. "1234567" with a limit of 4 becomes "1234". The text is then encrypted, displayText is
     * updated and listeners are notified, just as after a key press.
     */
    public void setSrcText(String srcText) {
        if (srcText == null)
            srcText = "";
        if (srcText.length() > mMaxLength && mMaxLength > 0) {
            srcText = srcText.substring(0, mMaxLength);
        }
        encryptedText = encrypt(srcText);
        if (showPlain) {
            displayText = srcText;
        } else {
            int len = srcText.length();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; ++i) {
                sb.append("*");
            }
            displayText = sb.toString();
        }
        notifyChange();
    }

    public String getPlainText() {
        // Null or empty ciphertext returns "" at once, without deriving the key.
        if (encryptedText == null || encryptedText.length() == 0) {
            return "";
        }
        return decrypt(encryptedText);
    }

    /**
     * Takes the MD5 of this object's toString; if that comes back empty, it uses the base-36 form
     * of the same bytes instead. At most the first 16 characters are kept, and the result is
     * cached so encryption and decryption in this instance use the same key.
     */
    private String getCryptKey() {
        if (cryptKey == null) {
            String key = Md5Util.md5(this.toString());
            if (TextUtils.isEmpty(key)) {
                key = new BigInteger(1, toString().getBytes()).toString(36);
            }
            cryptKey = key.length() > 16 ? key.substring(0, 16) : key;
        }
        return cryptKey;
    }

    /**
     * Any exception becomes "", so a failed encryption looks the same as empty input.
     */
    private String encrypt(String src) {
        try {
            return CryptoUtils.encrypt(getCryptKey(), src);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A failed decryption also returns "", so the typed text is lost.
     */
    private String decrypt(String src) {
        try {
            return CryptoUtils.decrypt(getCryptKey(), src);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Always forces a fresh factor from the server before encrypting.
     */
    @Override
    public String getSecret() {
        return getKey(true);
    }

    /**
     * Synchronized because cipherKey is static and shared by all instances. It throws if no factor
     * can be obtained; otherwise it returns the RSA-encrypted plain text with the factor appended.
     */
    public synchronized String getKey(boolean refresh) {
        if (TextUtils.isEmpty(cipherKey) || refresh) {
            cipherKey = fetchKey();
        }
        if (TextUtils.isEmpty(cipherKey)) {
            throw new RuntimeException("获取加密因子失败");
        }
        return encryptWithKey(cipherKey);
    }

    /**
     * Expects JSON whose "ret" is the string "0" and whose "data" object holds "key". Any other
     * valid JSON yields "", which getKey turns into an exception; text that is not valid JSON
     * throws here.
     */
    private String fetchKey() {
        try {
            HttpRequester req = HttpRequestFactory.createRequester();
            String respText = req.fetchString(PasswordEditText.keyUrl, null);
            JSONObject json = new JSONObject(respText);
            if ("0".equals(json.opt("ret"))) {
                json = json.optJSONObject("data");
                if (json != null) {
                    return json.optString("key");
                }
            }
            return "";
        } catch (JSONException e) {
            throw new RuntimeException("加密因子数据解析错误");
        }
    }

    public String encryptWithKey(String key) {
        try {
            // The factor goes after the plain text, e.g. "1234" with factor "ab" encrypts "1234ab"
            // as UTF-8 bytes. The RSA output is Base64 encoded with default flags, which insert
            // line breaks.
            String sec = getPlainText() + key;
            byte[] secBuf = sec.getBytes("UTF-8");
            secBuf = RsaUtil.encryptBytes(secBuf, PasswordEditText.publicKey);
            String secret = new String(Base64.encode(secBuf, Base64.DEFAULT), "UTF-8");
            return secret;
        } catch (Exception e) {
            throw new RuntimeException("加密失败！");
        }
    }

    /**
     * Bound to the looper of the thread that built the delegate, so all edits and layout changes
     * run on that thread.
     */
    public class InputHandler extends Handler {
        public static final int KEYBOARD_INPUT = 0;
        public static final int KEYBOARD_DISMISS = 2;
        public static final int KEYBOARD_RESIZE = 3;
        public static final int HIDE_SOFTINPUT_RETRY = 1001;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case KEYBOARD_INPUT:
                int keyCode = msg.arg1;
                applyKeyCode(keyCode);
                break;
            case KEYBOARD_DISMISS:
                // Closes the dialog first, then moves the content back down.
                dismissKeyboard();
                restoreContent();
                break;
            case KEYBOARD_RESIZE:
                // arg1 carries the keyboard's top edge; the offset is computed from it before the
                // content is shifted.
                computeScrollOffset(msg.arg1);
                shiftContent();
                break;
            case HIDE_SOFTINPUT_RETRY:
                // arg1 counts the attempts left, including this one, so a value of 1 or less ends
                // the chain.
                int attemptsLeft = msg.arg1 - 1;
                if (attemptsLeft > 0) {
                    hideSoftInput((View) msg.obj);
                    Message retry = Message.obtain();
                    // The view in obj is copied into a new message because the handled message is
                    // recycled once handleMessage returns.
                    retry.copyFrom(msg);
                    retry.arg1 = attemptsLeft;
                    handler.sendMessageDelayed(retry, 50);
                }
                break;
            }
        }
    }
}
