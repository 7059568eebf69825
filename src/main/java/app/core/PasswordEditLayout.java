/*
 * A password field built from the password_clear_edit layout: a PasswordEditText with a clear icon
 * and a show/hide icon. The clear icon empties the field through setSrcText. The eye icon flips
 * passwordVisible, swaps its image and calls setTextVisible. A PasswordTextWatcher and a
 * PasswordFocusListener receive this layout. The public setters pass hint, colors, focus, length
 * and keyboard type through to the inner edit.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zl.fqbao.R;

/**
 * 输入密码组件
 */
public class PasswordEditLayout extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View mView;
    PasswordEditText passwordEdit;
    ImageView clearButton;
    private ImageView showPasswordButton;
    /**
     * Starts false, so the first tap on the eye icon switches to the visible state and icon.
     */
    private boolean passwordVisible = false;

    public PasswordEditLayout(Context context) {
        super(context);
        init(context);
    }

    public PasswordEditLayout(Context context, AttributeSet attrs){
        super(context,attrs);
        init(context);
    }

    private void init(Context mContext){
        this.mContext = mContext;
        // With attachToRoot true the returned view is this layout, so the lookups search the
        // inflated children.
        mView = LayoutInflater.from(this.mContext).inflate(R.layout.password_clear_edit,this,true);
        passwordEdit = (PasswordEditText) mView.findViewById(R.id.pwd_edit);
        clearButton = (ImageView) mView.findViewById(R.id.pwd_clear);
        showPasswordButton = (ImageView) mView.findViewById(R.id.pwd_show);

        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        passwordEdit.setExtFocusListener(new PasswordFocusListener(this));
        clearButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pwd_clear:
                // Goes through the edit's own setSrcText rather than setText.
                this.passwordEdit.setSrcText("");
                break;
            case R.id.pwd_show:
                this.togglePasswordVisibility(this.passwordEdit);
                break;
        }
    }

    /**
     * Flag, icon and text visibility change together here only, so they stay in step only when
     * toggled through this method.
     */
    private void togglePasswordVisibility(PasswordEditText editText) {
        if (this.passwordVisible) {
            this.passwordVisible = false;
            showPasswordButton.setImageResource(R.drawable.ic_pwd_gone);
            editText.setTextVisible(false);
        } else {
            this.passwordVisible = true;
            showPasswordButton.setImageResource(R.drawable.ic_pwd_visible);
            editText.setTextVisible(true);
        }
    }

    public PasswordEditText getPasswordEdit() {
        return passwordEdit;
    }

    /**
     * Goes through getPlainText, whereas getText below returns the widget's Editable directly.
     */
    public String getPassword() {
        return passwordEdit.getPlainText();
    }

    public Editable getText() {
        return passwordEdit.getText();
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the resources.
     */
    public void setTextColor(int resourceId) {
        passwordEdit.setTextColor(getResources().getColor(resourceId));
    }

    public void setHintTextColor(int resourceId){
        passwordEdit.setHintTextColor(getResources().getColor(resourceId));
    }

    /**
     * The hint is always set; a payment password selects keyboard type 1, anything else type 0.
     */
    public void setShowPayPwd(boolean isPayPwd,String hint){
        passwordEdit.setHint(hint);
        if (isPayPwd) {
            setKeyBoardType(1);
        }else{
            setKeyBoardType(0);
        }
    }

    /**
     * True makes the edit focusable in touch mode and requests focus. False only calls
     * setFocusable(false).
     */
    public void setFocus(boolean focus){
        if(focus){
            passwordEdit.setFocusable(focus);
            passwordEdit.setFocusableInTouchMode(focus);
            passwordEdit.requestFocus();
            passwordEdit.requestFocusFromTouch();
        }else {
            passwordEdit.setFocusable(focus);
        }
    }

    public void setTextMaxLength(int length) {
        passwordEdit.setMaxLength(length);
    }

    public void setKeyBoardType(int keyBoardType){
        passwordEdit.setKeyBoardType(keyBoardType);
    }
}
