/*
 * Screen where a logged-in user binds a new bank card and then continues to either changing the
 * mobile number or resetting the trade password. `onCreate` redirects to login when there is no
 * session. Otherwise it sets input formats, fills in the user name and requests the bank list.
 * Clicks reach `onClickView`, which checks the form and calls `requestData` with one of four
 * request codes; each code starts a network call with its own callback object. Those external
 * callbacks read and write the page's private state through the static accessors and end the flow
 * through `goNextStep`.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.settings.BankOrg;
import com.zl.fqbao.R;

import java.util.ArrayList;

import common.BankCardSubmitTask;
import common.VerifyCodeTask;
import common.BranchDialog;
import common.InputEditText;
import common.BranchAdapter;
import common.BranchSelectListener;
import common.SubmitCallback;
import common.CardNumberWatcher;
import common.BankListCallback;
import common.VerifyCodeCallback;
import common.BranchCallback;
import common.ToastUtil;
import common.UserSession;
import common.BaseActivity;
import common.WebActivity;
import common.ViewInjector;
import common.WheelView;
import common.BankApi;
import common.FormInput;
import common.LoginActivity;
import common.UrlConfig;
import common.ActionReceiver;
import common.StateReceiver;
import common.MessageUtil;

/**
 * 安全中心  绑定新卡
 */
public class SecurityAddBankCardActivity extends BaseActivity {

    /**
     * Fixed identifier for this screen, returned for every instance.
     */
    @Override
    public final String getPageName() {
        return "SecurityAddBankCardActivity";
    }

    /**
     * Request codes dispatched in `requestData`. They are constant variables, which lets them
     * serve as `case` labels, and their four values must stay distinct.
     */
    private final int requestSubmit = 100;
    private final int requestVerifyCode = 101;
    private final int requestBankList = 102;
    private final int requestBranchList = 103;

    /**
     * The chosen bank's name stays empty until a callback stores one through `setBankName`. It is
     * sent with the submit and verify-code requests and put into the protocol URLs.
     */
    private String bankName = "";
    /**
     * An empty string means no branch has been chosen yet, and the wheel then opens on row 0.
     * Submit is blocked only when the value is exactly "-1".
     */
    private String branchCode = "";
    TextView mUserName;
    FormInput mBankCardNum;
    public TextView mBankBranch;
    FormInput mPhoneNum;
    public TextView mGetVerifyCode;
    public EditText mVerifyCode;
    CheckBox mAgreeProtocol;

    /**
     * Set from the `isModifyPhone` extra. It picks the server function name for the submit request
     * and the screen that `goNextStep` opens.
     */
    private boolean modifyPhone = false;
    private BranchDialog branchDialog;
    private ProtocolDialog protocolDialog;
    private ArrayList<BankOrg> bankOrgs;
    private StateReceiver presenter;
    private ActionReceiver receiver;
    /**
     * Read and written here only through `isReady` and `setReady`.
     */
    private boolean ready = true;

    // 供外部回调类读写页面状态
    public static StateReceiver getPresenter(SecurityAddBankCardActivity activity) {
        return activity.presenter;
    }

    public static String setBankName(SecurityAddBankCardActivity activity, String bankName) {
        activity.bankName = bankName;
        return bankName;
    }

    public static boolean isReady(SecurityAddBankCardActivity activity) {
        return activity.ready;
    }

    public static ActionReceiver getReceiver(SecurityAddBankCardActivity activity) {
        return activity.receiver;
    }

    public static String getBankName(SecurityAddBankCardActivity activity) {
        return activity.bankName;
    }

    public static ActionReceiver setReceiver(SecurityAddBankCardActivity activity, ActionReceiver receiver) {
        activity.receiver = receiver;
        return receiver;
    }

    public static StateReceiver setPresenter(SecurityAddBankCardActivity activity, StateReceiver presenter) {
        activity.presenter = presenter;
        return presenter;
    }

    public static boolean setReady(SecurityAddBankCardActivity activity, boolean ready) {
        activity.ready = ready;
        return ready;
    }

    public static String setBranchCode(SecurityAddBankCardActivity activity, String branchCode) {
        activity.branchCode = branchCode;
        return branchCode;
    }

    /**
     * Starts the branch-list request, which sends the card number as currently typed, with format
     * stripped when formatting is on.
     */
    public static void loadBranchList(SecurityAddBankCardActivity activity) {
        activity.requestData(activity.requestBranchList);
    }

    /**
     * Returns the list itself as a raw `ArrayList`, so the caller shares the activity's list.
     */
    public static ArrayList getBankOrgs(SecurityAddBankCardActivity activity) {
        return activity.bankOrgs;
    }

    /**
     * The session check comes first. When there is no session, the activity finishes and returns
     * before any field is used, so the login screen (opened with the "timeout" extra) replaces
     * this one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //验证是否已经登入
        if (!UserSession.getInstance().isLoggedIn) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
            return;
        }

        setTitle("绑定新卡");

        // The extra is read only when the intent has extras; otherwise `modifyPhone` stays false.
        if (null != getIntent().getExtras()) {
            modifyPhone = getIntent().getBooleanExtra("isModifyPhone", false);
        }

        // 设置输入格式
        mPhoneNum.setFormatPattern(11, new int[]{3, 4, 4});
        // The group sizes add up to each maximum length: the phone is 3+4+4=11 digits, and the
        // card is five groups of 4, making 20. `mPhoneNum` and `mBankCardNum` must already be
        // bound by `initContentView`, or these calls fail.
        mBankCardNum.setFormatPattern(20, new int[]{4, 4, 4, 4, 4});

        // 填充页面
        mUserName.setText(UserSession.getInstance().userInfo.name);

        // The list is created empty before the request, so a tap on the branch field before any
        // data arrives re-requests the bank list instead of opening an empty wheel.
        bankOrgs = new ArrayList<>();
        requestData(requestBankList);

        // The watcher on the card field receives the activity, so it can act on the page as the
        // card number changes.
        mBankCardNum.editText.addTextChangedListener(new CardNumberWatcher(this));
    }

    @Override
    protected final void initContentView() {
        // The layout must be set before `inject`, because the binder finds every bound view in it
        // by ID.
        setContentView(R.layout.activity_security_bankcard_add);
        // 绑定每个视图 ID 的成员
        ViewInjector.inject(this);
    }

    /**
     * Handles every click, switching on the clicked view's ID. IDs not listed here are ignored.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            // Every warning on this screen is shown only when `MessageUtil` reports that the same
            // text is not already being shown, which avoids stacked duplicate toasts on repeated
            // taps.
            case R.id.security_bankcard_user_name_question_image: {
                    String massage = "为了保障您的账户安全,只能添加本人的银行卡";
                    if (!MessageUtil.isMessageShown(massage)) {
                        ToastUtil.show(this, massage);
                    }
                break;
            }
            case R.id.security_bank_branch_text:
                // A null or empty bank list means the data has not been loaded, so the tap fetches
                // it again instead of opening the picker.
                if (bankOrgs != null && !bankOrgs.isEmpty()) {
                    // Any picker still on screen is dismissed and dropped before a new one is
                    // built, so only one picker is showing at a time.
                    if (null != branchDialog && null != branchDialog.dialog && branchDialog.dialog.isShowing()) {
                        branchDialog.dialog.dismiss();
                        branchDialog = null;
                    }

                    View layout = View.inflate(this, R.layout.dialog_setting_bank_branch, null);
                    WheelView wheelView = (WheelView) layout.findViewById(R.id.branchWheel);
                    wheelView.setViewAdapter(new BranchAdapter(this, SecurityAddBankCardActivity.this));
                    // The wheel starts on the row whose `code` equals `branchCode`. For example,
                    // if `bankOrgs.get(2).code` matches, row 2 is selected; if none matches, the
                    // wheel keeps its own default row.
                    if (!branchCode.equals("")) {
                        for (int i = 0; i < bankOrgs.size(); i++) {
                            if (branchCode.equals(bankOrgs.get(i).code)) {
                                wheelView.setCurrentItem(i, false);
                                break;
                            }
                        }
                    } else {
                        wheelView.setCurrentItem(0, false);
                    }
                    wheelView.setCyclic(false);
                    // 设置可见条目数量
                    wheelView.setVisibleItems(5);
                    branchDialog = new BranchDialog(this, layout);
                    // The selection listener keeps the wheel, so on confirm it can read the
                    // selected row.
                    branchDialog.listener = new BranchSelectListener(this, wheelView);
                    branchDialog.show();
                } else {
                    requestData(requestBankList);
                }
                break;
            case R.id.security_get_verify_code_button:
                // The old code is cleared before a new one is requested, so a stale code cannot be
                // submitted with a fresh request.
                mVerifyCode.setText("");
                requestData(requestVerifyCode);
                break;
            case R.id.security_add_bankcard_submit_button: {
                // The checks run in this order: card number, branch, phone, verify code, protocol
                // checkbox. The first one that fails shows its message and returns, and
                // `requestSubmit` is sent only when all five pass. Formatted fields are checked
                // with their format stripped.
                InputEditText cardInput = mBankCardNum.editText;
                if (TextUtils.isEmpty(cardInput.formatEnabled
                        ? cardInput.stripFormat(cardInput.getText()).toString()
                        : cardInput.getText().toString())) {
                    String massage = "请输入银行卡号";
                    if (!MessageUtil.isMessageShown(massage)) {
                        ToastUtil.show(this, massage);
                    }
                    return;
                }
                // Only the literal "-1" counts as "no branch"; an empty `branchCode` passes this
                // check.
                if (branchCode.equals("-1")) {
                    String massage = "请选择开户行";
                    if (!MessageUtil.isMessageShown(massage)) {
                        ToastUtil.show(this, massage);
                    }
                    return;
                }
                InputEditText phoneInput = mPhoneNum.editText;
                if (TextUtils.isEmpty(phoneInput.formatEnabled
                        ? phoneInput.stripFormat(phoneInput.getText()).toString()
                        : phoneInput.getText().toString())) {
                    String massage = "请输入手机号码";
                    if (!MessageUtil.isMessageShown(massage)) {
                        ToastUtil.show(this, massage);
                    }
                    return;
                }
                if (TextUtils.isEmpty(mVerifyCode.getText())) {
                    String massage = "请输入验证码";
                    if (!MessageUtil.isMessageShown(massage)) {
                        ToastUtil.show(this, massage);
                    }
                    return;
                }
                if (!mAgreeProtocol.isChecked()) {
                    String massage = "请阅读并同意服务协议";
                    if (!MessageUtil.isMessageShown(massage)) {
                        ToastUtil.show(this, massage);
                    }
                    return;
                }
                requestData(requestSubmit);
                break;
            }
            case R.id.security_add_bankcard_protocol_text:
                // An open protocol dialog is dismissed before it is replaced, so the old instance
                // does not stay on screen with no reference to it.
                if (protocolDialog != null && protocolDialog.isShowing()) {
                    protocolDialog.dismiss();
                }
                protocolDialog = new ProtocolDialog(this);
                protocolDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the network call for the given request code. Each branch reads the field values at
     * the moment it is called, and codes not listed do nothing.
     */
    private void requestData(int type) {
        switch (type) {
            case requestBankList:
                BankListCallback bankListCallback = new BankListCallback(this);
                BankApi.requestBankList(SecurityAddBankCardActivity.this, bankListCallback);
                break;
            case requestBranchList: {
                InputEditText cardInput = mBankCardNum.editText;
                // The branch list is requested for the card number with format stripped when
                // formatting is on, the same way the card number is read everywhere else.
                BankApi.requestBranchList(this, cardInput.formatEnabled
                        ? cardInput.stripFormat(cardInput.getText()).toString()
                        : cardInput.getText().toString(), new BranchCallback(this));
                break;
            }
            case requestSubmit: {
                // The default function name is used for the password-reset flow; `modifyPhone`
                // switches it to "changeMobile".
                String function = "restTradePassword";
                if (modifyPhone)
                    function = "changeMobile";
                InputEditText cardInput = mBankCardNum.editText;
                String bankCardNumber = cardInput.formatEnabled
                        ? cardInput.stripFormat(cardInput.getText()).toString()
                        : cardInput.getText().toString();
                String verifyCode = mVerifyCode.getText().toString();
                UserSession.getInstance();
                InputEditText phoneInput = mPhoneNum.editText;
                String mobilePhone = phoneInput.formatEnabled
                        ? phoneInput.stripFormat(phoneInput.getText()).toString()
                        : phoneInput.getText().toString();
                mUserName.getText();
                // The task gets the stripped card number, the code, the stripped phone, the branch
                // code, the bank name and the function name, with `SubmitCallback` to handle the
                // result.
                BankCardSubmitTask task = new BankCardSubmitTask(this, new SubmitCallback(this), bankCardNumber, verifyCode, mobilePhone, branchCode, bankName, function);
                task.execute();
                break;
            }
            case requestVerifyCode: {
                InputEditText cardInput = mBankCardNum.editText;
                String bankCardNumber = cardInput.formatEnabled
                        ? cardInput.stripFormat(cardInput.getText()).toString()
                        : cardInput.getText().toString();
                UserSession.getInstance();
                InputEditText phoneInput = mPhoneNum.editText;
                String mobilePhone = phoneInput.formatEnabled
                        ? phoneInput.stripFormat(phoneInput.getText()).toString()
                        : phoneInput.getText().toString();
                mUserName.getText();
                VerifyCodeCallback codeCallback = new VerifyCodeCallback(this);
                // The verify-code request carries the same card, phone, branch and bank values as
                // the submit request, but no code and no function name.
                new VerifyCodeTask(this, codeCallback, bankCardNumber, mobilePhone, branchCode, bankName).execute();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Called from outside once the card step has succeeded. It opens the new-phone screen when
     * `modifyPhone` is true and the new-password screen otherwise, then finishes this activity so
     * that going back skips it.
     */
    public static void goNextStep(SecurityAddBankCardActivity activity) {
        Intent intent = new Intent();
        if (activity.modifyPhone) {
            intent.setClass(activity, SecurityModifyMobileSetNewPhoneNumberActivity.class);
        } else {
            intent.setClass(activity, SecurityResetPayPasswordSetNewPasswordActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A receiver is unregistered only if one was stored through `setReceiver`. Clearing the
        // field afterwards prevents a second unregister.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Custom content dialog , Used to display the Agreement content
     */
    final class ProtocolDialog extends Dialog implements View.OnClickListener {

        /**
         * The host activity, used to start screens, read the card field and check the bank name.
         */
        private SecurityAddBankCardActivity activity;

        public ProtocolDialog(SecurityAddBankCardActivity activity) {
            super(activity);
            this.activity = activity;
            // The dialog sits at the bottom of the window over a plain bitmap background, and the
            // content width below is set to the display width.
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setBackgroundDrawable(new BitmapDrawable());
            View view = getLayoutInflater().inflate(R.layout.dialog_protocol, null);
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            super.setContentView(
                    view,
                    new ViewGroup.LayoutParams(
                            display.getWidth(),
                            WindowManager.LayoutParams.MATCH_PARENT));
            TextView agreemenReadtContent = (TextView) view.findViewById(R.id.auto_deduction);
            TextView applyForAccessContent = (TextView) view.findViewById(R.id.entrust_deductions);
            TextView rightOfToMaterialContent = (TextView) view.findViewById(R.id.deduct_service);
            TextView quickPaymentService = (TextView) view.findViewById(R.id.quick_payment_service);
            View cancel = view.findViewById(R.id.cancel);
            agreemenReadtContent.setOnClickListener(this);
            applyForAccessContent.setOnClickListener(this);
            rightOfToMaterialContent.setOnClickListener(this);
            quickPaymentService.setOnClickListener(this);
            cancel.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // The dialog closes on every tap, including cancel, before any navigation happens.
            dismiss();
            if (v.getId() == R.id.cancel) {
                return;
            }
            Intent intent = new Intent();
            // Login is checked again at tap time. With no session, the tap opens the login screen
            // with the "timeout" extra and finishes the host activity.
            if (!UserSession.getInstance().isLoggedIn) {
                intent.setClass(activity, LoginActivity.class);
                intent.putExtra("timeout", true);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            String userName = "";
            String userId = "";
            // When there is no user info, the name and ID stay as empty strings and are encoded
            // that way.
            if (null != UserSession.getInstance().userInfo) {
                userName = UserSession.getInstance().userInfo.name;
                userId = UserSession.getInstance().userInfo.userId;
            }
            String cardNumber = activity.mBankCardNum.getValue();
            // Values of 16 or more characters keep their first and last 4 characters with eight
            // asterisks in between: "1234567890123456" becomes "1234********3456". The length
            // check keeps both substrings within bounds, and shorter values are passed unmasked.
            if (cardNumber != null && cardNumber.length() >= 16) {
                cardNumber = cardNumber.substring(0, 4) + "********"
                        + cardNumber.substring(cardNumber.length() - 4);
            }

            // The parameters start with "&", their values are URL-encoded, and they are appended after
            // the configured URL.
            String str = "&userName=" + Uri.encode(userName) + "&userId=" + Uri.encode(userId)
                    + "&bankUserName=" + Uri.encode(userName) + "&bankName=" + Uri.encode(SecurityAddBankCardActivity.getBankName(activity))
                    + "&bankAccount=" + Uri.encode(cardNumber);
            intent.setClass(activity, WebActivity.class);
            // Three of the links get the encoded user and card parameters appended to their
            // configured URL. The quick-payment link uses its URL alone, and an unlisted ID leaves
            // the intent with no "url" extra.
            switch (v.getId()) {
                case R.id.auto_deduction:
                    intent.putExtra("url", UrlConfig.autoDeductionUrl + str);
                    break;
                case R.id.entrust_deductions:
                    intent.putExtra("url", UrlConfig.entrustDeductionUrl + str);
                    break;
                case R.id.deduct_service:
                    intent.putExtra("url", UrlConfig.deductServiceUrl + str);
                    break;
                case R.id.quick_payment_service:
                    intent.putExtra("url", UrlConfig.quickPaymentUrl);
                    break;
                default:
                    break;
            }
            activity.startActivity(intent);
        }
    }
}
