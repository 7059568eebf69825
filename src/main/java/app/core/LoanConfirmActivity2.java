/*
 * Drives the loan confirmation screen. It reads the loan parameters from the intent and loads bank
 * cards and loan purposes through callbacks that write back into its package-visible fields. The
 * user picks a card and a purpose before confirming, and confirming copies the card id and purpose
 * text into the parameters and hands them to SecurityVerifyLauncher. Account settings are reloaded
 * on every resume for the card popup. Results from later screens decide whether it closes,
 * refreshes the cards or reopens the picker.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.lending.bean.LoanApplyParameters;
import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class LoanConfirmActivity2 extends BaseActivity implements View.OnClickListener  {

    private String TAG = "LoanNewConfirmActivity";
    private TitleBar titleBar;

    private View bankCardLayout;
    private Button mConfirmButton;
    private View purposeLayout;
    private TextView contractsText;
    TextView purposeText;
    TextView bankCardIdText;
    SimpleDraweeView bankCardImage;

    TextView bankCardOrgText;
    private PlaceholderPlugin loadingDialog;
    private BankCardListPopup bankCardPicker;
    private ListPopupHelper2 purposeDialog;

    /**
     * Package-visible state written by the callback classes: selectedBankCard gates confirming,
     * bankCardLabels is filled only by a list load, and bankCards feeds the picker.
     */
    LoanApplyParameters loanParams;
    BankCard selectedBankCard;
    ArrayList<String> bankCardLabels = new ArrayList<>();
    ArrayList<BankCard> bankCards = new ArrayList<>();
    OneNetConfig accountInfo;
    ArrayList<String> purposes = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.loan_confirm);
    }

    @Override
    public String getPageName() {
        return "LoanConfirmActivity";
    }

    /**
     * 画面生成時に呼び出される
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before loadIntentData, because the refresh callback started there
        // writes into the views found in initViews.
        super.onCreate(savedInstanceState);
        initTitle();
        initViews();
        loadIntentData();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleBar = getTitleBar();
        titleBar.setTitle("借钱");
    }

    /**
     * UIを构建
     */
    private void initViews() {
        purposeLayout = findViewById(R.id.loan_purpose_selector_layout);
        purposeLayout.setOnClickListener(this);
        bankCardIdText = (TextView)findViewById(R.id.loan_bankcard_id);
        bankCardImage = (SimpleDraweeView) findViewById(R.id.loan_bank_card_img);
        bankCardOrgText = (TextView)findViewById(R.id.loan_bankcard_org);
        bankCardLayout = findViewById(R.id.loan_bankcard_layout);
        bankCardLayout.setOnClickListener(this);
        mConfirmButton = (Button)findViewById(R.id.loan_confirm_confirm_button);
        purposeText = (TextView)findViewById(R.id.loan_purpose_selector);
        contractsText = (TextView)findViewById(R.id.loan_contracts);
        contractsText.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
    }

    /**
     * 加载画面出入的数据
     */
    private void loadIntentData() {
        Bundle data = getIntent().getExtras();
        // Without extras neither cards nor purposes are loaded here; tapping the card or purpose
        // rows later triggers those loads.
        if (null == data) {
            return;
        }

        loanParams = (LoanApplyParameters)data.get("LoanApplyParameters");
        refreshBankCards(bankCardIdText);

        loadPurposes();
    }

    /**
     * 事件处理
     */
    @Override
    public void onClick(View v) {
        // Every click first requires a logged-in session; otherwise the login screen opens and
        // nothing else happens.
        if (!AppSession.getInstance().isLoggedIn()) {
            openActivity(LoginActivity.class);
            return;
        }
        if (v == mConfirmButton) {
            // The purpose is checked before the card, so with both missing only the purpose
            // message shows.
            if (TextUtils.isEmpty(purposeText.getText())) {
                ToastHelper.show(this, "请选择借款用途");
            } else if (selectedBankCard == null) {
                ToastHelper.show(this, "请选择银行卡");
            } else {
                confirm();
            }

        } else if (bankCardLayout == v) {
            // With labels already built the picker opens at once; otherwise the list is fetched,
            // and BankCardListCallback opens the picker after filling the labels.
            if (0 < bankCardLabels.size()) {
                showBankCardPicker();
            } else {
                loadBankCards(bankCardIdText);
            }
        } else if (purposeLayout == v) {
            if (0 < purposes.size()) {
                showPurposePicker(purposeText);
            } else {
                loadPurposes();
            }
        } else if(contractsText==v){
            Intent intent = new Intent(this, H5PlusActivity.class);
            // Only the first five slots are filled. Any slot whose source is null stays null and
            // is passed that way to buildAgreementUrl.
            String[] commonParams = new String[6];
            if(loanParams!=null && loanParams.getCashInstAmt()!=null){
                commonParams[0] = loanParams.getCashInstAmt();
            }
            if(loanParams!=null && loanParams.getLoanPeriod()!=null){
                commonParams[1] = loanParams.getLoanPeriod();
            }
            if(LoanActivity.periodType!=null){
                commonParams[2] = LoanActivity.periodType;
            }
            // Slot 3 is "0" while LoanActivity.submitting is true and "1" otherwise.
            if(LoanActivity.submitting){
                commonParams[3] = "0";
            }else {
                commonParams[3] = "1";
            }

            if(LoanActivity.loanNo!=null){
                commonParams[4] = LoanActivity.loanNo;
            }

            // Without LoanActivity.loanPlan the tap does nothing.
            if (LoanActivity.loanPlan!= null){
                intent.putExtra("url", LoanAgreementUrls.buildAgreementUrl(commonParams,LoanActivity.loanPlan,selectedBankCard));
                startActivity(intent);
            }
        }
    }

    /**
     * 画面破棄時に呼び出される
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 点击确定
     */
    private void confirm() {
        // The parameters are reread from the intent, not taken from the field. They are updated
        // with the card id and purpose text and put back into the same bundle before verification
        // starts. selectedBankCard is non-null here because onClick checks it first.
        Bundle data = getIntent().getExtras();
        if (null == data) {
            return;
        }

        loanParams = (LoanApplyParameters)data.get("LoanApplyParameters");
        loanParams.setCardId(selectedBankCard.getCardId());
        loanParams.setBeforeRate(purposeText.getText().toString());
        data.putParcelable("LoanApplyParameters", loanParams);
        SecurityVerifyLauncher.getInstance().start(this, new PhoneVerifyStep(), data);
    }

    /**
     * A new popup is built on each call, so it reflects the current bankCards and the account flag
     * at that moment.
     */
    final void showBankCardPicker() {
        bankCardPicker = new BankCardListPopup(this, hasAccountInfo());
        bankCardPicker.setOnBankCardSelectedListener(new BankCardSelectListener(this));
        bankCardPicker.showBankCards(bankCards);
    }

    private void loadAccountInfo() {
        BankCenterApi.loadSettings(this, new CreditInfoCallback2(this));
    }

    /**
     * False until CreditInfoCallback2 has stored a response whose getSupportOneNet is true.
     */
    private boolean hasAccountInfo() {
        return null != accountInfo && accountInfo.getSupportOneNet();
    }

    private void loadBankCards(final TextView cardInfoText) {
        BankCenterApi.loadSummary(this, new BankCardListCallback(this));
    }

    /**
     * 画面表示後に呼び出される
     */
    @Override
    public void onResume() {
        // Account settings are fetched again on each resume, so accountInfo follows the latest
        // response.
        super.onResume();
        initTitle();
        loadAccountInfo();
    }


    private void refreshBankCards(final TextView cardInfoText) {
        BankCenterApi.loadDetails(this, new BankCardRefreshCallback(this, cardInfoText));
    }

    private void loadPurposes() {
        ConfigApi.loadPurposes(this, new LoanPurposeCallback(this));
    }

    private void showPurposePicker(TextView purposeText) {
        if (0 < purposes.size()) {
            purposeDialog = new ListPopupHelper2(this);
            purposeDialog.showListPopup(purposes, purposeText, new NoOpCallback(this));
        } else {
            ToastHelper.show(this, "没有借款用途");
        }
    }

    /**
     * 画面遷移してデータが渡された場合、画面復帰時にデータを受け取る
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 with result 101 or 102 closes this screen, passing 101 on or turning 102
        // into RESULT_OK. These are the codes LoanSuccessActivity sets from its buttons.
        if (100 == requestCode && 101 == resultCode) {
            setResult(101);
            finish();
        } else if (100 == requestCode && 102 == resultCode) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (300 == requestCode && Activity.RESULT_OK == resultCode) {
            // Request 300 refreshes the cards on RESULT_OK and reopens the picker on any other
            // result.
            refreshBankCards(bankCardIdText);
        } else if (300 == requestCode) {
            showBankCardPicker();
        } else if (104 == requestCode && 103 == resultCode) {
            // Request 104 refreshes on result 103 or 104 and reopens the picker on result 0.
            refreshBankCards(bankCardIdText);
        } else if (104 == requestCode && 104 == resultCode) {
            refreshBankCards(bankCardIdText);
        } else if (104 == requestCode && 0 == resultCode) {
            showBankCardPicker();
        } else if (0 != requestCode) {
            // Any other non-zero request finishes the screen, for example request 104 with result
            // 5 or request 100 with result 0. Request 0 does nothing.
            finish();
        }
    }

}
