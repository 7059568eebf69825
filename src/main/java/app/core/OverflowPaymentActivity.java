/*
 * Screen for withdrawing a cash balance to a bank card. The balance arrives in intent extras and
 * is highlighted in the hint text. Bank card details load through callbacks built with this
 * activity. Confirm stays disabled until a card is shown and a trade password is typed; it then
 * submits the amount, the chosen card id and the password field. The isFromMyFragment extra
 * changes only the title and the hint wording.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class OverflowPaymentActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    /**
     * Balance string from the extras, shown in the hint and submitted as the amount.
     */
    String overflowAmount;
    /**
     * Card whose id is submitted; it has to be set before submitPayment runs.
     */
    BankCard bankCard;
    /**
     * Names offered in the card picker. When the list is empty, tapping the card row loads card
     * details again instead of opening the picker.
     */
    ArrayList<String> bankCardNames = new ArrayList<>();
    ArrayList<BankCard> bankCards = new ArrayList<>();
    private TextView hintView;
    private TextView bankCardView;
    private TextView forgetView;
    private Button mConfirmButton;
    String leftAmount;
    private PasswordEditLayout passwordInput;
    private View bankCardLayout;
    private BankCardOptionPicker bankCardPopup;
    boolean isFromMyFragment;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_overflow_payment);
    }


    @Override
    public String getPageName() {
        return "OverflowActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave isFromMyFragment false, which gives the borrow title and
            // wording.
            isFromMyFragment = bundle.getBoolean("isFromMyFragment");
        }
        initTitle(isFromMyFragment);
        initViews();
        showOverflowAmount(isFromMyFragment);
        PayPasswordCheckHelper.checkPayPassword(this, null, null, passwordInput);
        setConfirmButtonTag();
    }

    private void setConfirmButtonTag() {
        mConfirmButton.setTag(R.id.guapai_info_id, "B_OVERFLOWPAY");
    }

    private void initTitle(boolean isFromMyFragment) {
        titleBar = getTitleBar();
        if (isFromMyFragment) {
            titleBar.setTitle("提取现金余额");
        } else {
            titleBar.setTitle("借钱");
        }
    }


    private void initViews() {
        hintView = (TextView) findViewById(R.id.overflow_hint);
        bankCardLayout = findViewById(R.id.overflow_bankcard_layout);
        bankCardView = (TextView) findViewById(R.id.overflow_bankcard);
        passwordInput = (PasswordEditLayout) findViewById(R.id.overflow_password);
        forgetView = (TextView) findViewById(R.id.overflow_forget);
        mConfirmButton = (Button) findViewById(R.id.overflow_submit_button);
        passwordInput.getPasswordEdit().addTextChangedListener(mTextWatcher);
        bankCardLayout.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
        // Starts disabled; the text watcher re-evaluates it through updateConfirmEnabled.
        mConfirmButton.setEnabled(false);
        passwordInput.requestFocus();
        passwordInput.getPasswordEdit().setHint("请输入交易密码");
    }

    private void showOverflowAmount(boolean isFromMyFragment) {
        Bundle bundle = getIntent().getExtras();
        // Card details load only when extras exist, since showBankCardInfo is called inside this
        // branch.
        if (null != bundle) {
            overflowAmount = bundle.getString("overflowAmount");
            leftAmount = bundle.getString("leftAmount");
            SpannableStringBuilder builder = null;
            // Both texts start with the same five-character prefix, so the highlight starts at
            // index 5. For an amount of "100.00" it covers indices 5 to 11, end exclusive.
            if (isFromMyFragment) {
                builder = new SpannableStringBuilder("您有金额为" + overflowAmount + "元的现金余额，可以直接提取到银行卡");
            } else {
                builder = new SpannableStringBuilder("您有金额为" + overflowAmount + "元的现金余额，请先取回后进行借款操作");
            }
            // highlight the amount that follows the fixed prefix
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.loan_credit_and_button)), "您有金额为".length(), "您有金额为".length() + overflowAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintView.setText(builder);
            showBankCardInfo(bankCardView);
        }
    }

    @Override
    public void onGeneralClick(View v) {
        if (v == bankCardLayout) {
            // A non-empty name list opens the picker and hides the keyboard. Otherwise card
            // details are loaded again through CardListRefreshCallback.
            if (0 < bankCardNames.size()) {
                showBankCardPopup(bankCardView);
                KeyboardHelper.hideKeyboard(this, passwordInput.getPasswordEdit());
            } else {
                showNoBankCardDialog(bankCardView);
            }
        } else if (v == forgetView) {
            // Opens the pay-password reset flow, which starts with a phone check.
            Intent intent = new Intent(this, SecurityResetPayPasswordCheckPhoneActivity.class);
            startActivity(intent);
        } else if (v == mConfirmButton) {
            submitPayment();
        }
    }

    private void showBankCardInfo(final TextView bankCardText) {
        BankCenterApi.loadDetails(this, new CardListLoadCallback(this, bankCardText));
    }

    private void showNoBankCardDialog(final TextView bankCard) {
        BankCenterApi.loadDetails(this, new CardListRefreshCallback(this, bankCard));
    }

    final void showBankCardPopup(final TextView setText) {
        // Checks the list again because this method is package-visible and can be called from
        // outside onGeneralClick.
        if (0 < bankCardNames.size()) {
            bankCardPopup = new BankCardOptionPicker(this, true);
            bankCardPopup.setOnSelectListener(new CardSelectListener(this));
            bankCardPopup.showBranchPicker("银行卡", bankCardNames, setText);
        } else {
            ToastUtils.showMessage(this, "没有可用银行卡");
        }
    }

    private void submitPayment() {
        // Sends the amount, the card id and the password input itself; LoanResultCallback handles
        // the reply.
        ConfigApi.submitOverflowPayment(this, overflowAmount, bankCard.getCardId(), passwordInput.getPasswordEdit(), new LoanResultCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 finishes the screen whatever the result; request 300 reloads card details
        // only on RESULT_OK.
        if (100 == requestCode) {
            finish();
        } else if (300 == requestCode && Activity.RESULT_OK == resultCode) {
            showBankCardInfo(bankCardView);
        }
    }

    /**
     * Set at field declaration, so it exists before initViews attaches it during onCreate.
     */
    private TextWatcher mTextWatcher = new OverflowTextWatcher(this);

    final void updateConfirmEnabled() {
        // Both the card text and the password must be non-empty; for example, a picked card with
        // an empty password keeps the button disabled.
        if (TextUtils.isEmpty(bankCardView.getText()) || TextUtils.isEmpty(passwordInput.getText().toString())) {
            mConfirmButton.setEnabled(false);
        } else {
            mConfirmButton.setEnabled(true);
        }
    }

}
