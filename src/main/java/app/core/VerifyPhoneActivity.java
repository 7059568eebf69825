/*
 * Screen where the user enters an SMS verification code, with decisions left to a
 * SecurityVerifyLauncher.SecurityVerifyCallback held in listener. onCreate attaches the activity
 * to the launcher, fires the get-code button once and then notifies the listener; button clicks
 * and activity results are forwarded to it. startCodeCountdown, showHint, showErrorHint and
 * getConfirmButton are public for callers to drive the screen. PhoneCodeTextWatcher enables the
 * confirm button once six characters are typed, and ShowKeyboardRunnable opens the keyboard
 * shortly after start.
 */
package app.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zl.fqbao.R;

public class VerifyPhoneActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private TextView hintView;
    private Button getCodeButton;
    EditText codeEdit;
    Button mConfirmButton;

    private ButtonCountdownTimer countDownTimer;
    private SmsCodeReceiver smsReceiver;

    /**
     * May stay null; every use checks it first.
     */
    SecurityVerifyLauncher.SecurityVerifyCallback listener;

    /**
     * Used for error hints; the gray below is for normal hints.
     */
    private int highlightColor = Color.parseColor("#F95F52");
    private int grayColor = Color.parseColor("#808080");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityVerifyLauncher.getInstance().attachListener(this);
        // Sends the first code at once through onGeneralClick, which reaches the listener only if
        // one is already set.
        getCodeButton.callOnClick();
        if (null != listener) {
            listener.onCreated(this);
        }
        mHandler = new Handler();
        // ShowKeyboardRunnable focuses codeEdit and opens the keyboard after 500 ms.
        mHandler.postDelayed(new ShowKeyboardRunnable(this), 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getPageName() {
        return "VerifyPhoneActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_verify_phone);
        initViews();
    }

    private void initViews() {
        hintView = (TextView) findViewById(R.id.verify_phone_input_hint);
        getCodeButton = (Button) findViewById(R.id.get_verify_code_button);
        codeEdit = (EditText) findViewById(R.id.verify_phone_edit_text);
        mConfirmButton = (Button) findViewById(R.id.verify_phone_commit_button);

        codeEdit.addTextChangedListener(new PhoneCodeTextWatcher(this));
        mConfirmButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void onGeneralClick(View v) {
        super.onGeneralClick(v);
        // Dispatches by view id; other ids do nothing beyond the base handling.
        switch (v.getId()) {
            case R.id.get_verify_code_button:
                if (null != listener) {
                    listener.onButtonClick(this, getCodeButton);
                }
                break;
            case R.id.verify_phone_commit_button:
                if (null != listener) {
                    // Passes the entered code to the listener; clearing the field afterwards makes
                    // the watcher disable the confirm button until six new characters are typed.
                    listener.onButtonTextChanged(this, mConfirmButton, codeEdit.getText().toString());
                }
                codeEdit.setText("");
                break;
            default:
                break;
        }
    }

    public void setListener(SecurityVerifyLauncher.SecurityVerifyCallback listener) {
        this.listener = listener;
    }

    public void showErrorHint(String error) {
        hintView.setTextColor(highlightColor);
        hintView.setText(error);
        hintView.setTextColor(highlightColor);
        hintView.setText(error);
        hintView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_shake_x));
    }

    public void showHint(String hint) {
        hintView.setTextColor(grayColor);
        hintView.setText(hint);
    }

    public Button getConfirmButton() {
        return mConfirmButton;
    }

    final boolean isCodeValid() {
        // True for 6 or more characters, e.g. "12345" fails and "123456" passes; longer input is
        // not rejected here.
        return !TextUtils.isEmpty(codeEdit.getText().toString()) && codeEdit.getText().toString().length() >= 6;
    }

    private Handler mHandler;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action on the code field, and only while confirm is enabled, i.e. the code
        // is long enough, triggers a submit.
        if (codeEdit == v && EditorInfo.IME_ACTION_DONE == actionId && mConfirmButton.isEnabled()) {
            mConfirmButton.callOnClick();
        }
        // Returning false leaves the default editor action handling in place.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != listener) {
            listener.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    public void startCodeCountdown() {
        // 60-second countdown on the get-code button, ticking each second; calling again replaces
        // the stored timer.
        countDownTimer = new ButtonCountdownTimer(60 * 1000, 1000, getCodeButton);
        countDownTimer.start();
        String phone = AppSession.getInstance().getUserInfo().getMobile();
        // Shows the last four characters of the stored mobile number, or nothing when it is empty.
        showHint("验证码已发送至您的手机（尾号" +
                (StringUtils.isEmpty(phone) ? "" : phone.substring(phone.length() - 4, phone.length())) + "）");
        // Listen for incoming SMS to fill in the code automatically
        if (smsReceiver == null) {
            // Registered at most once per activity; later calls reuse it, and onDestroy
            // unregisters it.
            smsReceiver = new SmsCodeReceiver();
            smsReceiver.setTargetField(codeEdit);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.provider.Telephony.SMS_RECEIVED");
            registerReceiver(smsReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, and nulled so the null check stays accurate.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }
}
