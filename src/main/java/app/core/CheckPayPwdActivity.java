/*
 * Shows a payment-password entry screen with two layouts: a fixed-length numeric input that
 * submits by itself once it is full, and a free-form input that is submitted with a commit button.
 * The type hint switches between them through setInputMode, which also swaps the hint texts and
 * resets the hint color. A PasswordInputLauncher.PasswordInputCallback set with setListener
 * receives the start, results, activity results and the finish on back. The callback can use
 * showError, showDialog and clearText to report back on this screen.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

public class CheckPayPwdActivity extends BaseActivity {
    private static final int INPUT_MODE_NUMBER = 0;
    private static final int INPUT_MODE_NORMAL = 1;
    private TextView forgetPasswordHint;
    private TextView passwordTypeHint;
    private TextView inputHint;
    PayPwdNumberInput payPwdNumberEdit;
    private PasswordEditLayout payPwdNormalEdit;
    private Button commitButton;
    /**
     * Hint color set by showError; either mode switch restores normalColor.
     */
    private int errorColor = Color.parseColor("#F95F52");
    private int normalColor = Color.parseColor("#808080");
    /**
     * Package-visible so PayPwdInputWatcher can read it; every call on it is null-checked, so with
     * no listener the events are dropped.
     */
    PasswordInputLauncher.PasswordInputCallback listener = null;
    /**
     * Starts in numeric mode; only setInputMode changes it.
     */
    private int inputMode = INPUT_MODE_NUMBER;

    /**
     * Digit count for the numeric input, also read by PayPwdInputWatcher to decide when to submit.
     */
    int passwordLength = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachListener runs before the null check, so any listener set by then is the one that
        // gets onStart.
        PasswordInputLauncher.getInstance().attachListener(this);

        if (listener != null) {
            listener.onStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, with the other three
        // arguments null.
        PayPasswordCheckHelper.checkPayPassword(this, null, null, null);
    }

    @Override
    protected void initLayout() {
        setContentView(com.zl.fqbao.R.layout.activity_check_pay_pwd);
        initViews();
    }

    @Override
    public String getPageName() {
        return "CheckPayPwdActivity";
    }

    private void initViews() {
        payPwdNumberEdit = ((PayPwdNumberInput) findViewById(com.zl.fqbao.R.id.pay_pwd_number_edit_text));
        payPwdNormalEdit = ((PasswordEditLayout) findViewById(com.zl.fqbao.R.id.pay_pwd_normal_edit_text));

        forgetPasswordHint = ((TextView) findViewById(com.zl.fqbao.R.id.forget_password_hint));
        forgetPasswordHint.setOnClickListener(this);

        passwordTypeHint = ((TextView) findViewById(com.zl.fqbao.R.id.password_type_hint));
        passwordTypeHint.setOnClickListener(this);

        inputHint = ((TextView) findViewById(com.zl.fqbao.R.id.pay_pwd_input_hint));

        // Passing passwordLength here and reading the same field in the watcher keeps the input
        // size and the auto-submit length equal, 6 by default.
        payPwdNumberEdit.setup(this, passwordLength, new PayPwdInputWatcher(this));

        commitButton = (Button) findViewById(com.zl.fqbao.R.id.pay_pwd_commit_button);
        commitButton.setOnClickListener(this);
    }

    /**
     * Stores the mode before switching on it; a value other than the two constants is stored but
     * changes no view, and toggleInputMode then leaves it as it is.
     */
    public void setInputMode(int mode) {
        inputMode = mode;
        switch (mode) {
            case INPUT_MODE_NUMBER:
                showNumberInputMode();
                break;
            case INPUT_MODE_NORMAL:
                showNormalInputMode();
                break;
        }
    }

    private void showNumberInputMode() {
        payPwdNumberEdit.setVisibility(View.VISIBLE);
        payPwdNormalEdit.setVisibility(View.GONE);

        inputHint.setTextColor(normalColor);

        // INVISIBLE keeps the button's space in the layout; numeric mode needs no commit because
        // the watcher submits once the digits are complete.
        commitButton.setVisibility(View.INVISIBLE);

        inputHint.setText("请输入6位数字交易密码");
        passwordTypeHint.setText("密码非6位数字？");
    }

    private void showNormalInputMode() {
        payPwdNumberEdit.setVisibility(View.GONE);
        payPwdNormalEdit.setVisibility(View.VISIBLE);
        payPwdNormalEdit.setFocus(true);

        // Resets any red left by showError.
        inputHint.setTextColor(normalColor);
        commitButton.setVisibility(View.VISIBLE);

        inputHint.setText("请输入交易密码");
        passwordTypeHint.setText("密码为6位数字？");
    }

    @Override
    public void onGeneralClick(View v) {
        super.onGeneralClick(v);

        switch (v.getId()) {
            case com.zl.fqbao.R.id.password_type_hint:
                toggleInputMode();
                break;

            case com.zl.fqbao.R.id.forget_password_hint:
                openForgetPassword();
                break;

            case com.zl.fqbao.R.id.pay_pwd_commit_button:
                if (listener != null) {
                    // Sends only the free-form field's editor; the numeric path sends its input
                    // delegate from PayPwdInputWatcher instead.
                    listener.onResultReady(this, payPwdNormalEdit.getPasswordEdit());
                }

                break;

        }
    }

    private void openForgetPassword() {
        Intent intent = new Intent(this, SecurityResetPayPasswordCheckPhoneActivity.class);
        startActivity(intent);
    }

    private void toggleInputMode() {
        switch (inputMode) {
            case INPUT_MODE_NUMBER:
                setInputMode(INPUT_MODE_NORMAL);
                break;
            case INPUT_MODE_NORMAL:
                setInputMode(INPUT_MODE_NUMBER);
                break;
        }
    }

    public void setListener(PasswordInputLauncher.PasswordInputCallback listener) {
        this.listener = listener;
    }

    /**
     * The red color stays until a mode switch restores normalColor.
     */
    public void showError(String hint) {
        inputHint.setTextColor(errorColor);
        inputHint.setText(hint);
        inputHint.startAnimation(AnimationUtils.loadAnimation(this, com.zl.fqbao.R.anim.anim_shake_x));
    }

    /**
     * Builds a dialog that cannot be cancelled, adding the title, message and positive button only
     * for non-empty strings; with an empty positiveButton the listener is dropped. Returns null
     * instead of throwing if create or show fails, so callers must handle a null dialog.
     */
    public Dialog showDialog(String title, String message,
                             String positiveButton, DialogInterface.OnClickListener listener) {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.withCancelable(false);

        if (!StringUtils.isEmpty(title)) {
            builder.withTitle(title);
        }

        if (!StringUtils.isEmpty(message)) {
            builder.withMessage(message);
        }

        if (!StringUtils.isEmpty(positiveButton)) {
            builder.withPositiveText(positiveButton).withPositiveButton(listener);
        }

        try {
            MessageDialog dialog = builder.create();
            dialog.show();
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (listener != null) {
            listener.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The listener gets onFinish only after the default back handling has run.
        super.onBackPressed();

        if (listener != null) {
            listener.onFinish(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payPwdNumberEdit.getInputDelegate().dismissKeyboard();
    }

    /**
     * Empties both inputs, whichever mode is showing.
     */
    public void clearText() {
        payPwdNumberEdit.getInputDelegate().setSrcText("");
        payPwdNormalEdit.getPasswordEdit().setSrcText("");
    }
}
