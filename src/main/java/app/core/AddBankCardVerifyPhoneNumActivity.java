/*
 * Second step of adding a bank card. The screen reads the card and holder details passed in by the
 * previous screen, sends an SMS verification code to the card's phone number, and submits that
 * code with those details. onCreate taps the send button itself, so a code is requested as soon as
 * the page opens. SendCodeCallback2 then starts a 60-second countdown and registers an SMS
 * receiver that targets the code field. The confirm button stays disabled until the code is
 * non-empty and the contract box is ticked. AddBankCardCallback handles the add reply and then
 * calls dismissLoading.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankCardVerifyPhoneNumActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Main-thread handler. In this class it is used only to queue the code-clearing step during
     * submit.
     */
    private final Handler mHandler = new Handler();
    /**
     * The package-private fields are read directly by the helper classes in this package, such as
     * SendCodeCallback2, AddBankCardCallback and ClearCodeRunnable.
     */
    String phoneNum;
    private String bankCode;
    private String bankName;

    private String holderName;
    private String holderId;
    String bankCardId;

    /**
     * Sent unchanged with the add request, and copied into the result intent when the add
     * succeeds.
     */
    String addAction;

    EditText codeEdit;
    Button sendCodeButton;
    Button confirmButton;

    /**
     * A new timer is created on each successful send and assigned over the previous one.
     */
    ButtonCountdownTimer countDownTimer;
    private CheckBox contractCheckBox;

    /**
     * Attached to the code field in initViews.
     */
    private TextWatcher mTextWatcher = new CodeTextWatcher(this);

    private TextView hintView;
    private TextView protocolView;
    private TextView contractsHintView;

    /**
     * Null until the first successful send. onDestroy unregisters it and sets it back to null.
     */
    SmsCodeReceiver smsReceiver;

    @Override
    public String getPageName() {
        return "AddBankCardVerifyPhoneNumActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in session, the user is sent to login with a timeout flag and the
        // method returns before any card data is read.
        if (!AppSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
            return;
        }
        // hintView and sendCodeButton are bound only in initViews, which is reached through
        // initLayout. They must already be set when these lines run.
        readIntentExtras();
        hintView.setText("请输入手机" + phoneNum + "收到的短信验证码");
        // A programmatic tap that requests the first code without any user action.
        sendCodeButton.callOnClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only after a successful send, so it may be null here. Clearing it
        // means a second call does not unregister it again.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Views with no case here, such as the code field and the contracts hint, fall through to
        // default.
        switch (v.getId()) {
            case R.id.add_card_identify_code_button:
                onSendCodeClick();
                break;
            case R.id.add_card_confirm_button:
                onConfirmClick();
                break;
            case R.id.add_bankcard_protocol:
                showProtocolDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The item order here, positions 0 to 3, must match the cases in ProtocolDialogListener, which
     * turns each position into a title and a URL.
     */
    private void showProtocolDialog() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(mContext);
        List<MenuItem2> protocolList = new ArrayList<MenuItem2>();
        protocolList.add(new MenuItem2(MenuItem2.DialogItemType.LINK, "快捷支付协议"));
        protocolList.add(new MenuItem2(MenuItem2.DialogItemType.LINK, "账户委托扣款授权书"));
        protocolList.add(new MenuItem2(MenuItem2.DialogItemType.LINK, "自动还款协议"));
        protocolList.add(new MenuItem2(MenuItem2.DialogItemType.LINK, "委托付款协议"));
        builder.setActions(protocolList);
        builder.setOnClickListener(new ProtocolDialogListener(this));
        ActionSheetDialog actionSheetDialog = builder.build();
        actionSheetDialog.show();
    }

    /**
     * Adds the logged-in user's mobile and id, plus the holder name, bank name and card number, as
     * query parameters on the given agreement URL. The result opens in the H5 page under the given
     * title.
     */
    final void openProtocol(String title, String url){
        Map<String, String> mParams = new HashMap<String, String>();

        mParams.put("userName", AppSession.getInstance().getUserInfo().getMobile());
        mParams.put("userId", AppSession.getInstance().getUserInfo().getUserId());
        mParams.put("bankUserName", holderName);
        mParams.put("bankName", bankName);
        mParams.put("bankAccount",bankCardId);

        String url1 = UrlParamUtils.buildQueryString(mParams, url);

        Intent i = new Intent(this, H5PlusActivity.class);
        i.putExtra("url", url1);
        i.putExtra("title", title);
        startActivity(i);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_bank_card_verify_phone_num);
        setTitle("输入验证码");
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        bankCardId = intent.getStringExtra("extra_bankcard_id");
        holderName = intent.getStringExtra("extra_bankcard_holder_name");
        phoneNum = intent.getStringExtra("extra_bankcard_phone_num");
        holderId = intent.getStringExtra("extra_bankcard_holder_id");
        bankName = intent.getStringExtra("extra_bankcard_bank_name");
        bankCode = intent.getStringExtra("extra_bankcard_bank_code");
        addAction = intent.getStringExtra("extra_bankcard_add_action");
    }

    /**
     * True only when the code field is non-empty and the contract box is checked. Whitespace alone
     * counts as non-empty, because TextUtils.isEmpty tests only for length zero.
     */
    final boolean isFormValid() {
        boolean flag = TextUtils.isEmpty(codeEdit.getText().toString());
        return !flag && contractCheckBox.isChecked();
    }

    private void initViews() {
        hintView = (TextView) findViewById(R.id.add_bank_card_verify_phone_num_hint);
        sendCodeButton = (Button) findViewById(R.id.add_card_identify_code_button);
        codeEdit = (EditText) findViewById(R.id.addCard_msgCodeEdit);
        codeEdit.addTextChangedListener(mTextWatcher);
        confirmButton = (Button) findViewById(R.id.add_card_confirm_button);
        contractCheckBox = (CheckBox) findViewById(R.id.add_bankcard_contracts_checkbox);
        protocolView = (TextView) findViewById(R.id.add_bankcard_protocol);
        contractsHintView = (TextView) findViewById(R.id.add_bankcard_contracts_hint);
        // Starts disabled. ContractCheckListener enables it once isFormValid passes.
        confirmButton.setEnabled(false);

        sendCodeButton.setOnClickListener(this);
        codeEdit.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        contractsHintView.setOnClickListener(this);

        codeEdit.setOnEditorActionListener(this);
        contractCheckBox.setOnCheckedChangeListener(new ContractCheckListener(this));
    }

    private void onSendCodeClick() {
        requestVerifyCode();
    }

    private void onConfirmClick() {
        submitBankCard();
    }

    /**
     * The fields are sent in this order: card number, holder name, phone, holder id, bank code,
     * bank name. SendCodeCallback2 handles a successful reply.
     */
    private void requestVerifyCode() {
        BankCenterApi.queryBanks(this, new String[]{bankCardId, holderName, phoneNum, holderId, bankCode, bankName}, new SendCodeCallback2(this));
    }

    private void submitBankCard() {
        // The clearing is only queued on the handler, so it runs after this method returns. The
        // code text is read into the request below before the field is emptied.
        mHandler.post(new ClearCodeRunnable(this));

        BankCenterApi.addBankCard(
                this,
                bankCardId,
                codeEdit.getText().toString(),
                holderId,
                phoneNum,
                holderName,
                bankCode,
                bankName,
                addAction,
                new AddBankCardCallback(this)
        );
    }

    /**
     * AddBankCardCallback calls this after either outcome. It starts a profile load that
     * CouponAddCallback handles.
     */
    final void dismissLoading() {
        BankCenterApi.loadProfile(this, new CouponAddCallback(this));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        // Pressing Done in the code field acts as a confirm tap, but only when the form has
        // enabled the button. Returning false lets the default editor action still run.
        if (codeEdit == v) {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                if (confirmButton.isEnabled()) {
                    confirmButton.callOnClick();
                }
            }
        }
        return false;
    }
}
