/*
 * Implements a password field that never shows the system soft keyboard and takes input from a
 * SafeKeyboardDialog instead. The real text is kept only in encrypted form in encryptedText. The
 * Editable shows either the plain characters or one '*' per character, depending on mIsVisible.
 * Focus and touch post a delayed show message to ShowDialogHandler, and the dialog reports key
 * presses, whole strings, dismissal and its top edge to UpdateHandler. When the keyboard would
 * cover the field, the activity's decor view (or a host Dialog's window) is shifted up and later
 * restored. getSecret appends a server-supplied factor to the plain text and RSA-encrypts it with
 * the static key, so setConfig must be called before it.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.inputmethodservice.Keyboard;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One character is displayed for each plain-text character, so a cursor or selection index in the
 * Editable is also a valid index into the decrypted text.
 */
public class PasswordEditText extends EditText implements SecretSource {
    /**
     * Created in showKeyboardDialog with updateHandler, so the keyboard's messages arrive in
     * UpdateHandler.handleMessage.
     */
    SafeKeyboardDialog keyboardDialog;
    /**
     * Passed to SafeKeyboardDialog.create; read from the KeyBoardType attribute or set with
     * setKeyBoardType.
     */
    private int keyboardType = 0;
    /**
     * Zero means no limit. Otherwise insertions stop once the plain text reaches this length, and
     * setSrcText truncates to it.
     */
    private int maxLength = 0;
    private boolean passwordMode = false;

    /**
     * True from the moment showKeyboardDialog starts until dismissKeyboardDialog.
     * PasswordLayoutListener also reads it to decide whether the shifted layout must be kept.
     */
    boolean keyboardShowing = false;

    /**
     * Receives messages from the keyboard dialog; see UpdateHandler for what each code means.
     */
    private UpdateHandler updateHandler = null;
    /**
     * Output of encryptText for the current plain text. Null or empty means no text, and
     * getPlainText then returns "".
     */
    private String encryptedText = null;

    // 显示密码框
    private ShowDialogHandler showHandler = null;

    /**
     * A host Dialog set with setInDialog. When present, shifting moves this dialog's window
     * instead of the activity content.
     */
    private Dialog mDialog = null;
    /**
     * Pixels the content is moved up while the keyboard shows. It is computed in
     * computeLayoutOffset and must be unchanged when restoreContentPosition adds it back.
     */
    int layoutOffset = 0;
    /**
     * The activity's decor view, present only when the context is an Activity. It is the view
     * shifted up, and it receives the outside-touch listener.
     */
    View mContentView;
    private boolean mIsVisible = false;
    /**
     * A listener set by callers. The internal FocusChangeListener calls it after its own handling.
     */
    private OnFocusChangeListener extFocusListener = null;
    /**
     * Re-applies or clears the shift whenever the decor view is laid out again while it is
     * registered.
     */
    private OnLayoutChangeListener layoutChangeListener = new PasswordLayoutListener(this);

    /**
     * init runs before readAttributes, so the handlers and listeners exist before the attribute
     * values are applied.
     */
    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        readAttributes(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(context, attrs);
    }

    /**
     * No attributes are read here, so keyboardType and maxLength stay 0 (no length limit).
     */
    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    /**
     * Reads keyboard type, length and password mode from the PasswordEditText styleable; a missing
     * isPassword defaults to true. Failures are only logged, leaving the field defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
            keyboardType = a.getInteger(R.styleable.PasswordEditText_KeyBoardType, 0);
            maxLength = a.getInteger(R.styleable.PasswordEditText_Length, 0);
            passwordMode = a.getBoolean(R.styleable.PasswordEditText_isPassword, true);
            a.recycle();
        } catch (Exception e) {
            Logger2.error("PasswordEditText", e);
        }
    }

    /**
     * Builds both handlers, blocks the system keyboard and installs the focus, touch, text and
     * selection hooks. Any exception is logged, and setup stops at that point.
     */
    @SuppressWarnings({"deprecation", "JavaReflectionMemberAccess"})
    private void init() {
        try {
            updateHandler = new UpdateHandler();
            showHandler = new ShowDialogHandler();

            setSingleLine(true);
            configureSoftInput();
            setTransformationMethod(PasswordTransformationMethod.getInstance());

            Context context = getContext();
            if (context instanceof Activity) {
                mContentView = ((Activity) context).getWindow().getDecorView();
            }

            // Installed through super, because the overridden setOnFocusChangeListener only stores
            // callers' listeners in extFocusListener.
            super.setOnFocusChangeListener(new FocusChangeListener());
            // Touching the field schedules the keyboard dialog, even when the field already has
            // focus and no focus change fires.
            setOnTouchListener(new TouchShowListener());
            addTextChangedListener(mTextWatcher);
            // Long-press and the selection action mode are disabled or intercepted, so text is not
            // copied or pasted through the system menu.
            setLongClickable(false);
            setCustomSelectionActionModeCallback(new SelectionCallback(this));
        } catch (Exception ex) {
            Logger2.error("PasswordEditText", ex);
        }
    }

    /**
     * Sets the caller's focus listener; FocusChangeListener calls it after opening or closing the
     * keyboard.
     */
    public void setExtFocusListener(OnFocusChangeListener listener) {
        extFocusListener = listener;
    }

    /**
     * Returns only the caller's listener, never the internal FocusChangeListener.
     */
    @Override
    public OnFocusChangeListener getOnFocusChangeListener() {
        return extFocusListener;
    }

    /**
     * Stores the listener for chaining instead of replacing the internal one, so the keyboard
     * dialog keeps working.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        extFocusListener = l;
    }

    /**
     * Tries several independent ways to stop the system soft keyboard. Each try swallows its own
     * exception, so a missing method or a non-Activity context does not stop the others.
     */
    @SuppressWarnings({"WeakerAccess", "JavaReflectionMemberAccess"})
    private void configureSoftInput() {
        // On API 10 and below, input type TYPE_NULL is used; the setInputType override forces
        // TYPE_NULL anyway.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // The cast throws when the context is not an Activity, and the empty catch then
                // skips the window setting.
                Activity activity = (Activity) getContext();
                Window window = activity.getWindow();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } catch (Exception e) {
            }

            // Both method names are tried by reflection; the call only takes effect when EditText
            // has a method of that name.
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(PasswordEditText.this, false);
            } catch (Exception e) {
            }
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                method.setAccessible(true);
                method.invoke(PasswordEditText.this, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hides the system keyboard only when the view is attached, because without a window token
     * there is nothing to hide from.
     */
    private void hideSoftInput(View et) {
        try {
            InputMethodManager manager = (InputMethodManager) et.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder windowToken = et.getWindowToken();
            if (windowToken != null) {
                manager.hideSoftInputFromWindow(windowToken, 0);
           }
        } catch (Exception e) {
        }
    }

    public void setMaxLength(int value) {
        maxLength = value;
    }

    public void setKeyBoardType(int type) {
        keyboardType = type;
    }

    /**
     * @param value input type
     * 始终使用 TYPE_NULL，系统软键盘不会弹出
     */
    @Override
    public void setInputType(int value) {
        // Ignores the requested type, so calls from the framework or from configureSoftInput also
        // end up with TYPE_NULL.
        super.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void onVisibilityChanged(final View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // A hidden or gone field closes its keyboard, so no dialog stays open for a field that
        // cannot be seen.
        if (visibility != View.VISIBLE) {
            if (keyboardShowing) {
                dismissKeyboardDialog();
            }
        }
    }

    /**
     * Closing the dialog here keeps it from outliving the view it writes to.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (keyboardShowing) {
            dismissKeyboardDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the keyboard dialog is open, Back closes it and the key is consumed; otherwise
        // Back is handled normally.
        if (keyboardShowing && keyCode == KeyEvent.KEYCODE_BACK) {
            dismissKeyboardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Watches edits to the Editable; handleKeyInput sets updatingText to false while it edits and
     * back to true afterwards.
     */
    private TextWatcher mTextWatcher = new PasswordTextWatcher(this);

    boolean updatingText = true;

    /**
     * Applies one key code from the dialog to both the plain text and the displayed text at the
     * same positions, then re-encrypts the result.
     */
    private void handleKeyInput(int primaryCode) {
        updatingText = false;
        // The plain text is decrypted fresh on every key, so the only stored copy stays in
        // encryptedText.
        StringBuilder strBuilder = new StringBuilder(getPlainText());
        Editable edit = getEditableText();
        // If the display length no longer matches the plain text (for example after outside
        // edits), the display is rebuilt from the plain text and the cursor is moved to the end
        // before the key is applied.
        int dis = strBuilder.length() - edit.length();
        if (dis != 0) {
            if (mIsVisible) {
                setText(strBuilder);
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < strBuilder.length(); i++) {
                    sb.append("*");
                }
                setText(sb);
            }
            moveCursorToEnd(this);
            edit = getEditableText();
        }
        // Start and end come from the display's selection, which is valid for strBuilder because
        // lengths were matched above.
        int start = getSelectionStart();
        int end = getSelectionEnd();
        boolean hasSelection = start != end;
        // For example, with maxLength 6 and a 6-character text, a plain insert is skipped, but
        // replacing a selection still works.
        boolean isFullWithhMax = maxLength != 0 && maxLength <= strBuilder.length();
        // Delete removes the selection if there is one, otherwise the character before the cursor.
        // With the cursor at 0 and no selection, nothing changes.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (end > 0) {
                if (hasSelection) {
                    strBuilder.delete(start, end);
                    edit.delete(start, end);
                } else {
                    strBuilder.delete(end - 1, end);
                    edit.delete(end - 1, end);
                }
            }
        } else if (primaryCode == 128) {
            // 128 is the key code for the euro sign
            if (hasSelection) {
                // The euro sign is handled apart from the generic branch, which converts the key
                // code with a plain char cast.
                strBuilder.replace(start, end, "€");
                edit.replace(start, end, mIsVisible ? "€" : "*");
            } else if (!isFullWithhMax) {
                strBuilder.insert(end, "€");
                edit.insert(end, mIsVisible ? "€" : "*");
            }
        } else {
            // Any other code is cast to char. For example, 97 inserts 'a' into the plain text and
            // shows 'a' or '*'.
            if (hasSelection) {
                strBuilder.replace(start, end, Character.toString(((char) primaryCode)));
                edit.replace(start, end, mIsVisible ? Character.toString(((char) primaryCode)) : "*");
            } else if (!isFullWithhMax) {
                strBuilder.insert(end, Character.toString(((char) primaryCode)));
                edit.insert(end, mIsVisible ? Character.toString(((char) primaryCode)) : "*");
            }
        }
        // The whole string is re-encrypted after every key; if encryption fails, encryptedText
        // becomes "" and the field reads as empty.
        encryptedText = encryptText(strBuilder.toString());
        updatingText = true;
    }

    /**
     * Replaces only the display, with the text or one '*' per character, and leaves encryptedText
     * unchanged.
     */
    final void setTextMasked(String textVal) {
        if (mIsVisible) {
            setText(textVal);
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < textVal.length(); i++) {
                builder.append("*");
            }
            setText(builder);
        }
        moveCursorToEnd(this);
    }

    private void moveCursorToEnd(EditText et) {
        Editable e = et.getText();
        Selection.setSelection(e, e.length());
    }

    /**
     * Sets both the stored and displayed text. Null becomes "". Text longer than a non-zero
     * maxLength is cut, so with maxLength 6, "12345678" becomes "123456".
     */
    public void setSrcText(String textVal) {
        if (textVal == null) {
            textVal = "";
        }

        if (maxLength != 0 && textVal.length() > maxLength) {
            textVal = textVal.substring(0, maxLength);
        }
        encryptedText = encryptText(textVal);
        if (mIsVisible) {
            setText(textVal);
        } else {
            StringBuilder sb = new StringBuilder();
            int dotCount = textVal.length();
            for (int i = 0; i < dotCount; i++) {
                sb.append("*");
            }
            setText(sb);
        }
        moveCursorToEnd(this);
    }

    /**
     * Switches between showing the plain text and showing stars. The display is rebuilt from the
     * decrypted text, so no characters are lost in either direction.
     */
    public void setTextVisible(boolean isVisible) {
        // If it is the same state as what we are setting, do nothing
        if (isVisible == mIsVisible) {
            return;
        }
        mIsVisible = isVisible;
        // This is read after mIsVisible changes but before the display is rebuilt, so it reflects
        // the stored text, not the old display.
        String currentText = getPlainText();
        if (mIsVisible) {
            setText(currentText);
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            StringBuilder sb = new StringBuilder();
            int dotCount = currentText.length();
            for (int i = 0; i < dotCount; i++) {
                sb.append("*");
            }
            setText(sb);
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        moveCursorToEnd(this);
    }

    /**
     * Compares the decrypted text of both fields; two empty fields count as the same.
     */
    public boolean isSameText(PasswordEditText provider) {
        String text = getPlainText();
        String otherText = provider.getPlainText();
        return text != null && text.equals(otherText);
    }

    /**
     * Returns "" when nothing is stored, and also when decryption fails.
     */
    public String getPlainText() {
        if (encryptedText == null || "".equals(encryptedText)) {
            return "";
        }
        return decryptText(encryptedText);
    }

    /**
     * Per-instance symmetric key, created lazily by getCipherKey.
     */
    private String cipherKey = null;

    /**
     * Builds the key from an MD5 of this object's toString(), or from its bytes in base 36 if the
     * MD5 is empty, and cuts it to 16 characters. It is cached on first use, so later decrypts use
     * the same key as earlier encrypts even if toString() would later return something else.
     */
    private String getCipherKey(){
        if(cipherKey == null){
            int maxLen = 16;
            String key = Md5Util.md5(toString());
            if(TextUtils.isEmpty(key)){
                key = new BigInteger(1, toString().getBytes()).toString(36);
            }
            cipherKey = key.length()>maxLen?key.substring(0,maxLen):key;
        }
        return cipherKey;
    }

    /**
     * Any CryptoUtils failure gives "", which getPlainText treats as no text.
     */
    private String encryptText(String text) {
        try {
            return CryptoUtils.encrypt(getCipherKey(), text);
        } catch (Exception e) {
            // Nothing to do
        }
        return "";
    }

    /**
     * Any CryptoUtils failure gives "" instead of an exception.
     */
    private String decryptText(String cipherText) {
        try {
            return CryptoUtils.decrypt(getCipherKey(), cipherText);
        } catch (Exception e) {
            // Nothing to do
        }
        return "";
    }

    /**
     * Opens the keyboard dialog once. Pending show messages are dropped first, so a focus and a
     * touch that each post a show do not open a second dialog.
     */
    private void showKeyboardDialog() {
        showHandler.removeMessages(345);
        if (keyboardShowing) {
            return;
        }

        // The flag is set before the dialog is created, so a show message arriving meanwhile
        // returns at the check above.
        keyboardShowing = true;
        hideSoftInput(PasswordEditText.this);
        try {
            setCursorVisible(true);
            setFocusable(true);
            requestFocus();
            // The dialog gets updateHandler, the only channel by which key input reaches this
            // field.
            keyboardDialog = SafeKeyboardDialog.create(getContext(), keyboardType, updateHandler);
            keyboardDialog.show();
        } catch (Exception ex) {
            Logger2.error("PasswordEditText", ex);
        }
    }

    /**
     * Closes the dialog, cancels any pending show, and removes the outside-touch listener
     * installed when the keyboard reported its position.
     */
    public void dismissKeyboardDialog() {
        showHandler.removeMessages(345);
        if (keyboardDialog != null && keyboardDialog.isShowing()) {
            keyboardDialog.dismiss();
            keyboardDialog = null;
        }
        if (mContentView != null) {
            mContentView.setOnTouchListener(null);
        }
        // Cleared after the dialog is dismissed, so PasswordLayoutListener then puts the content
        // back at 0.
        keyboardShowing = false;
    }

    /**
     * When set, computeLayoutOffset and the shift methods move this dialog's window instead of the
     * decor view.
     */
    public void setInDialog(Dialog d) {
        mDialog = d;
    }

    /**
     * Tests whether the event's X and Y fall strictly inside this view's on-screen rectangle; a
     * point exactly on an edge counts as outside.
     */
    private boolean isTouchInside(MotionEvent event) {
        boolean flag = false;
        int loc[] = new int[2];
        this.getLocationOnScreen(loc);
        int h = getHeight();
        int w = getWidth();
        if (event.getX() > loc[0] && event.getX() < loc[0] + w) {
            if (event.getY() > loc[1] && event.getY() < loc[1] + h) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Shared by all instances and passed as the force flag in getSecret; resetKeyCache sets it to
     * true.
     */
    private static boolean keyExpired = true;

    /** 设置服务器公钥，及获取加密因子的url */
    static String publicKey = null;
    /**
     * URL queried for the encryption factor. It is static, so setConfig applies to every
     * PasswordEditText.
     */
    static String keyUrl = null;

    /**
     * Last factor returned by the server, shared by all instances.
     */
    private static String cachedKey = null;

    /**
     * Sets the RSA public key and factor URL once per process. A second call throws
     * IllegalStateException, so it must run once, before any getSecret.
     */
    @SuppressWarnings("SameParameterValue")
    public static void setConfig(String pubKey, String url){
        if(publicKey!=null){
            throw new IllegalStateException("RSA public key has already been set!");
        }
        publicKey = pubKey;
        keyUrl = url;
    }

    /**
     * 获取加密后的因子
     */
    @Override
    public String getSecret(){
        // Returns the Base64 RSA encryption of the plain text plus the factor, fetching the factor
        // according to keyExpired.
        return fetchKey(keyExpired);
    }

    /**
     * 重置密钥缓存，下次调用 getSecret 时，会从服务器获取新的值
     */
    public static void resetKeyCache(){
        keyExpired = true;
    }

    /**
     * Fetches the factor when none is cached or when forced. Throws RuntimeException if it is
     * still empty, then encrypts with it.
     */
    private synchronized String fetchKey(boolean force){
        if(TextUtils.isEmpty(cachedKey) || force){
            cachedKey = requestKeyFromServer();
        }
        if(TextUtils.isEmpty(cachedKey)){
            throw new RuntimeException("获取加密因子失败");
        }
        return encryptWithKey(cachedKey);
    }

    /**
     * Expects JSON whose "ret" is the string "0" and whose data object holds "key". A numeric 0
     * does not match because opt then returns a number, not a String, and any other reply gives
     * "".
     */
    private String requestKeyFromServer(){
        try {
            String response = HttpRequestFactory.createRequester().fetchString(keyUrl, null);
            JSONObject all = new JSONObject(response);
            if("0".equals(all.opt("ret"))){
                JSONObject data = all.optJSONObject("data");
                if(data != null){
                    return data.optString("key");
                }
            }
            // An empty result makes fetchKey throw, so a non-"0" reply surfaces as a failure
            // there.
            return "";
        } catch (JSONException e) {
            throw new RuntimeException("加密因子数据解析错误");
        }
    }

    /**
     * Appends the factor to the plain text, encodes the result as UTF-8 and RSA-encrypts it with
     * publicKey. Any failure becomes a RuntimeException.
     */
    private String encryptWithKey(String key){
        try {
            byte[] bytes = RsaUtil.encryptBytes((getPlainText() + key).getBytes("UTF-8"), publicKey);
            // Base64.DEFAULT output is turned back into a String as UTF-8, which works because
            // Base64 output is ASCII.
            return new String(Base64.encode(bytes, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("加密失败！");
        }
    }

    /**
     * Schedules the dialog 100 ms after a touch, unless it is already showing.
     */
    private class TouchShowListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!keyboardShowing) {
                showHandler.sendEmptyMessageDelayed(345, 100);
            }
            // Returning false lets EditText still handle the touch, for example placing the
            // cursor.
            return false;
        }
    }

    /**
     * Attached to the decor view only while the keyboard is up. It closes the dialog on a press
     * outside the field.
     */
    private class OutsideTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!keyboardShowing) {
                return false;
            }
            // Only the initial press is checked, so a drag that moves outside does not close the
            // keyboard.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!isTouchInside(event)) {
                    dismissKeyboardDialog();
                }
            }
            // The touch is never consumed, so the view under it still receives it.
            return false;
        }

    }

    /**
     * Gaining focus hides the system keyboard and schedules the dialog; losing focus closes it.
     * The caller's listener is then called in both cases.
     */
    private class FocusChangeListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                hideSoftInput(PasswordEditText.this);
                // The same 100 ms delayed message as the touch path, merged by removeMessages in
                // showKeyboardDialog.
                if (!keyboardShowing) {
                    showHandler.sendEmptyMessageDelayed(345, 100);
                }
            } else {
                // Dismissing without restoreContentPosition leaves any shift in place; only
                // message 2 restores the layout.
                dismissKeyboardDialog();
            }

            if (extFocusListener != null) {
                extFocusListener.onFocusChange(v, hasFocus);
            }

        }
    }

    /**
     * Decodes keyboard messages by what: 0 is one key code in arg1, 1 is a whole replacement
     * string under "KeyString", 2 is close-and-restore, and 3 gives the keyboard's top Y in arg1.
     */
    class UpdateHandler extends Handler {
        public UpdateHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bdl;
            switch (msg.what) {
                // Focus is requested first, so the edit goes to this field and the caret shows
                // there.
                case 0:
                    requestFocus();
                    int primaryCode = msg.arg1;
                    handleKeyInput(primaryCode);
                    break;
                // Replaces the whole text at once. Unlike setSrcText, this path does not apply
                // maxLength.
                case 1:
                    requestFocus();
                    bdl = msg.getData();
                    String textVal = bdl.getString("KeyString");
                    int dotCount = textVal.length();
                    // Encrypted before the display changes, so the watcher sees the new stored
                    // text during setText.
                    encryptedText = encryptText(textVal);
                    if (mIsVisible) {
                        setText(textVal);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < dotCount; i++) {
                            sb.append("*");
                        }
                        setText(sb);
                    }
                    moveCursorToEnd(PasswordEditText.this);
                    break;
                // Restores the content after dismissing; it relies on layoutOffset still holding
                // the value used by message 3.
                case 2:
                    dismissKeyboardDialog();
                    restoreContentPosition();
                    break;
                // Message 3 computes the offset from the keyboard's top, shifts the content, then
                // listens for outside presses to close the keyboard.
                case 3:
                    int y = msg.arg1;
                    computeLayoutOffset(y);
                    shiftContentUp();
                    if (mContentView != null) {
                        mContentView.setOnTouchListener(new OutsideTouchListener());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Computes how far to move the content so the field clears the keyboard top at Y y. Inside a
     * host Dialog, a different rule replaces the first result.
     */
    private void computeLayoutOffset(int y) {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        // Converts the field's top into its bottom edge in screen coordinates.
        loc[1] = loc[1] + getHeight();
        //view的Y大于keyboard的Y值，则移动布局
        if (loc[1] > y) {
            // For example, a bottom at 1500 and a keyboard top at 1200 give 302: the overlap plus
            // a 2-pixel gap. A field ending above the keyboard gives 0.
            layoutOffset = loc[1] - y + 2;
        } else {
            layoutOffset = 0;
        }
        // 以下代码用于在Dialog中，移动Dialog布局位置
        if (mDialog != null) {
            // For a Dialog, the offset is half the space below the keyboard top. For example, a
            // decor height of 1920 and Y 1200 give 360.
            Context ctx = getContext();
            if (ctx instanceof Activity) {
                Window window = ((Activity) ctx).getWindow();
                View content = window.getDecorView();
                int contentHeight = content.getHeight();
                layoutOffset = (contentHeight - y) / 2;
            } else {
                Object sysSvr = ctx.getSystemService(Context.WINDOW_SERVICE);
                Display display = ((WindowManager) sysSvr).getDefaultDisplay();
                // Without an Activity, the default display height takes the place of the decor
                // height.
                int winHeight = display.getHeight();
                layoutOffset = (winHeight - y) / 2;
            }
        }
    }

    /**
     * Moves a host Dialog's window up by layoutOffset, or else lays the decor view out
     * layoutOffset pixels higher.
     */
    private void shiftContentUp() {
        if (mDialog != null) {
            Window win = mDialog.getWindow();
            WindowManager.LayoutParams attr = win.getAttributes();
            // The window's y is lowered by the offset; restoreContentPosition adds the same amount
            // back.
            attr.y = attr.y - layoutOffset;
            win.setAttributes(attr);
        } else if (mContentView != null) {
            // A later layout pass can reset this position, so the listener below re-applies the
            // shift while the keyboard shows.
            mContentView.layout(0, -layoutOffset, mContentView.getWidth(), mContentView.getHeight());
            mContentView.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Undoes shiftContentUp using the same layoutOffset, so the two must be used as a pair with no
     * recompute in between.
     */
    private void restoreContentPosition() {
        if (mDialog != null) {
            Window win = mDialog.getWindow();
            WindowManager.LayoutParams attr = win.getAttributes();
            attr.y = attr.y + layoutOffset;
            win.setAttributes(attr);
        } else if (mContentView != null) {
            // The listener is removed before resetting the layout, so it does not react to this
            // layout call.
            mContentView.removeOnLayoutChangeListener(layoutChangeListener);
            mContentView.layout(0, 0, mContentView.getWidth(), mContentView.getHeight());
        }
    }

    /**
     * Reacts only to message 345, the delayed show posted by focus and touch, which opens the
     * keyboard dialog.
     */
    class ShowDialogHandler extends Handler {

        public ShowDialogHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 345:
                    showKeyboardDialog();
                    break;
            }
        }
    }
}
