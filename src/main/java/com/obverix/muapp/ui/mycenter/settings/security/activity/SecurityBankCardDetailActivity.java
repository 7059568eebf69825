/*
 * Verifies a chosen bank card by collecting the holder name, ID number, card number, opening bank
 * and reserved phone, then moves on to the set-new-phone or set-new-pay-password screen. onCreate
 * sends a logged-out user to login. Otherwise initViews reads isModifyPhone and the selected
 * BankCard from the intent, sets input formats and masked hints, and requests the opening bank
 * list. The branch field opens a wheel popup over bankOrgs. Submit validates the fields in order
 * and then sends an unbind or a verify request. requestData dispatches on three request constants,
 * and the public static methods let outside code reach bankOrgs, bankName, bankCode, the verify
 * request and openNextPage.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.model.mycenter.settings.BankOrg;
import com.zl.fqbao.R;

import java.util.ArrayList;

import app.core.AppSession;
import app.core.BankBranchPickerListener;
import app.core.BankCardDetailReloadCallback;
import app.core.BankCardDetailReloadCallbackAlt;
import app.core.BankCardNumWatcher;
import app.core.BankOrgCallback;
import app.core.BankOrgPickerAdapter;
import app.core.BankOrgsCallback;
import app.core.BaseActivity;
import app.core.BasePopup;
import app.core.BindingUtils;
import app.core.ClearEditText;
import app.core.LoginActivity;
import app.core.SecurityRequests;
import app.core.StringUtils;
import app.core.WheelView;

/**
 * @describe 银行卡详情页
 */

public class SecurityBankCardDetailActivity extends BaseActivity {

    /**
     * 默认数据
     */
    private final int submitRequest = 100;
    /**
     * These request constants serve only as switch keys inside requestData; they are not passed to
     * the server.
     */
    private final int fetchRequest = 101;
    private final int verifyRequest = 102;
    /**
     * Both start empty and change only through setBankName and setBankCode; showBankBranchDialog
     * treats an empty bankCode as no choice yet.
     */
    private String bankName = "";
    private String bankCode = "";
    /**
     * 开户行
     */
    private ArrayList<BankOrg> bankOrgs;
    @Bind
    ClearEditText mUserName;
    @Bind
    ClearEditText mUserId;
    @Bind
    ClearEditText mBankCardNum;
    @Bind
    public TextView mBankBranch;
    @Bind
    ClearEditText mPhoneNum;

    /**
     * Chooses three things: the submit endpoint, the action string used to fetch bank orgs, and
     * the next screen.
     */
    private boolean isModifyPhone = false;
    private boolean enabled = true;
    /**
     * 所选银行卡
     */
    private BankCard bankCard;
    /**
     * 开户行弹窗
     */
    private BasePopup bankBranchDialog;

    @Override
    public String getPageName() {
        return SecurityBankCardDetailActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login screen is started with a "timeout" extra, and finish removes this screen so
        // Back does not return to it.
        if (!AppSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(SecurityBankCardDetailActivity.this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
        } else {
            setTitle("身份验证");
            // initViews reads the bound view fields, so the views must already be bound by
            // initLayout.
            initViews();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_security_bankcard_detail);
        // Binding has to follow setContentView because the binder looks up views in the inflated
        // layout.
        BindingUtils.bind(this);
    }

    private void initViews() {
        Intent intent = getIntent();
        // getBooleanExtra already falls back to false, so the flag stays false when there are no
        // extras.
        if (null != intent.getExtras()) {
            isModifyPhone = intent.getBooleanExtra("isModifyPhone", false);
        }
        // In each pattern the group sizes add up to the first argument: 4×5 = 20, 3+4+4 = 11 and
        // 6+8+4 = 18.
        mBankCardNum.setFormatPattern(20, new int[]{4, 4, 4, 4, 4});
        mPhoneNum.setFormatPattern(11, new int[]{3, 4, 4});
        mUserId.setFormatPattern(18, new int[]{6, 8, 4});
        mBankCardNum.addTextChangedListener(new BankCardNumWatcher(this));

        if (null != getIntent()) {
            bankCard = getIntent().getParcelableExtra("mBankCard");
            if (null != bankCard) {
                String lastNo = bankCard.getCardNo();
                // Only numbers longer than four characters get a hint. For example, card number
                // "6222020200112233" keeps "2233" and shows the bank name followed by "(尾号2233)".
                if (!StringUtils.isEmpty(lastNo) && lastNo.length() > 4) {
                    lastNo = lastNo.substring(lastNo.length() - 4);
                    String hint = bankCard.getBankOrg().getBankName() + "(尾号" + lastNo + ")";
                    mBankCardNum.setHint(hint);
                }
                // The same variable is reused to mask the card's reserved mobile number as its
                // last four digits.
                lastNo = bankCard.getCardMobile();
                if (!StringUtils.isEmpty(lastNo) && lastNo.length() > 4) {
                    lastNo = lastNo.substring(lastNo.length() - 4);
                    String hint = "预留手机号(尾号" + lastNo + ")";
                    mPhoneNum.setHint(hint);
                }
            }
        }
        // The list exists, empty, before the fetch starts; getBankOrgs hands out this same list
        // object, so the popup sees whatever it holds when it opens.
        bankOrgs = new ArrayList<>();
        requestData(fetchRequest);
    }

    @OnClick
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.security_bank_branch_text:
                showBankBranchDialog(); //选择开户行支行
                break;
            case R.id.security_check_bankcard_submit_button:
                //提交信息
                submitBankCard();
                break;
        }
    }

    /**
     * Checks run in on-screen order, and the first failure shows its toast and returns, so only
     * one message appears per tap.
     */
    private void submitBankCard() {
        if (TextUtils.isEmpty(mUserName.getText())) {
            showToast("请输入姓名");
            mUserName.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(mUserId.getText())) {
            showToast("请输入身份证号码");
            mUserId.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(mBankCardNum.getText())) {
            showToast("请输入银行卡号");
            mBankCardNum.requestFocus();
            return;
        }
        // There is no requestFocus here because the bank is picked from a popup, not typed.
        if (bankCode.equals("-1")) {
            showToast("请选择开户行");
            return;
        }
        if (TextUtils.isEmpty(mPhoneNum.getText())) {
            showToast("请输入手机号码");
            mPhoneNum.requestFocus();
            return;
        }
        requestData(submitRequest);
    }

    /**
     * The parameter holds one of the three request constants, despite its name.
     */
    private void requestData(int responseCode) {
        switch (responseCode) {
            case submitRequest:
                // Both branches read bankCard.getCardId(), so this path expects a card to have
                // come in through the "mBankCard" extra.
                if (isModifyPhone) {
                    SecurityRequests.requestBankUnbind(this, mUserName.getText(), bankCard.getCardId(), mBankCardNum.getText().toString(), mUserId.getText(), mPhoneNum.getText(), new BankCardDetailReloadCallback(this));
                } else {
                    SecurityRequests.requestCardVerify(this, mUserName.getText(), bankCard.getCardId(), mBankCardNum.getText(), mUserId.getText(), mPhoneNum.getText(), new BankCardDetailReloadCallbackAlt(this));
                }

                break;
            case fetchRequest: //获取开户行列表
                // These action strings match the ones the card list screen passes when adding a
                // card.
                SecurityRequests.fetchBankOrgs(this, isModifyPhone ? "changeMobile" : "restTradePassword", new BankOrgsCallback(this));
                break;
            case verifyRequest: //验证银行卡号
                // Looks up the bank for whatever card number is currently typed; callers reach
                // this through verifyCardNumber.
                SecurityRequests.fetchBankOrg(this, mBankCardNum.getText().toString(), new BankOrgCallback(this));
                break;
        }
    }

    /**
     * 打开下一界面
     */
    private void openNextPage() {
        // finish after startActivity removes this screen, so Back from the next step skips it.
        Intent intent = new Intent();
        if (isModifyPhone) {
            intent.setClass(SecurityBankCardDetailActivity.this,
                    SecurityModifyMobileSetNewPhoneNumberActivity.class);
        } else {
            intent.setClass(SecurityBankCardDetailActivity.this,
                    SecurityResetPayPasswordSetNewPasswordActivity.class);
        }

        startActivity(intent);
        finish();
    }

    /**
     * 显示开户行选择弹窗
     */
    private void showBankBranchDialog() {
        // Any open popup is dismissed first so only one picker is ever showing.
        if (bankBranchDialog != null && bankBranchDialog.isShowing()) {
            bankBranchDialog.dismiss();
            bankBranchDialog = null;
        }
        View bankBranchView = View.inflate(this, R.layout.dialog_setting_bank_branch,
                null);
        WheelView bankBranchText = (WheelView) bankBranchView
                .findViewById(R.id.branchWheel);

        //对支行列表进行填写设置
        BankOrgPickerAdapter mResultAdapter = new BankOrgPickerAdapter(this,
                SecurityBankCardDetailActivity.this, R.layout.wheel_text);
        bankBranchText.setViewAdapter(mResultAdapter);
        //初始化支行选择
        if (!bankCode.equals("")) {
            for (int i = 0; i < bankOrgs.size(); i++) {
                if (bankCode.equals(bankOrgs.get(i).getBankCode())) {
                    bankBranchText.setCurrentItem(i, false);
                    break;
                }
            }
        } else {
            bankBranchText.setCurrentItem(0, false);
        }
        bankBranchText.setCyclic(false);
        // Five rows are visible and the wheel does not wrap, so scrolling stops at the first and
        // last banks.
        bankBranchText.setVisibleItems(5);

        bankBranchDialog = new BasePopup(this,
                bankBranchView);
        // The confirm listener gets the wheel so it can read the chosen position when the user
        // confirms.
        bankBranchDialog
                .setOnConfirmListener(new BankBranchPickerListener(this,
                        bankBranchText));
        bankBranchDialog.show();
    }

    /**
     * These static methods are the only way code outside the class reads or changes the private
     * bank state or triggers the next page.
     */
    public static ArrayList<BankOrg> getBankOrgs(SecurityBankCardDetailActivity activity) {
        return activity.bankOrgs;
    }

    public static String getBankName(SecurityBankCardDetailActivity activity) {
        return activity.bankName;
    }

    public static void setBankName(SecurityBankCardDetailActivity activity, String bankName) {
        activity.bankName = bankName;
    }

    public static void setBankCode(SecurityBankCardDetailActivity activity, String bankCode) {
        activity.bankCode = bankCode;
    }

    public static void openNextPageFor(SecurityBankCardDetailActivity activity) {
        activity.openNextPage();
    }

    public static void verifyCardNumber(SecurityBankCardDetailActivity activity) {
        activity.requestData(activity.verifyRequest);
    }
}
