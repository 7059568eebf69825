/*
 * Shows the outcome of a loan application from intent extras. Result "0" fills the success view
 * with bank, first repayment amount and date, and SenStatus chooses between the under-review and
 * the completed message. Result "1" switches to the failure view. Both buttons and the back key
 * leave by starting LoanActivity with an action extra and finishing this screen.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

public class LoanResultActivity3 extends BaseActivity {

    /**
     * True selects the under-review wording on success; read from SenStatus and false when absent.
     */
    private boolean senStatus;

    private String bankInfo;
    private String firstRepayAmt;
    private String firstRepayDate;

    /**
     * 金额
     */
    private String cashInstAmt;

    /**
     * Decides which view onCreate shows. It defaults to an empty string rather than null, so the
     * switch can run.
     */
    private String loanApplyResult;

    // view start
    private ImageView iconImage;
    private TextView mainMsgText;
    private TextView subMsgText;
    private LinearLayout detailLayout;
    private TextView bankText;
    private TextView firstRepayText;
    private TextView repayDateText;
    private Button backButton;
    private Button retryButton;
    // view end

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the views are set up, and both must be done before either show
        // method runs.
        loadIntentData();
        initViews();
        switch (loanApplyResult) {
            case "0":
                showSuccessResult();
                break;
            case "1":
                showFailResult();
                break;
            // Any other result value leaves the layout as inflated, with no title or message set
            // here.
            default:
                break;
        }
    }

    @Override
    public String getPageName() {
        return "LoanResultActivity";
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_loan_result_new);
    }

    /**
     * init views and set the listener to views.
     */
    private void initViews() {
        BannerView banner = (BannerView)findViewById(R.id.loan_success_banner);
        banner.loadBanners(this);

        iconImage = (ImageView) findViewById(R.id.loan_result_icon_image);
        mainMsgText = (TextView) findViewById(R.id.loan_result_main_msg);
        subMsgText = (TextView) findViewById(R.id.loan_result_sub_msg);
        detailLayout = (LinearLayout) findViewById(R.id.loan_success_detail_layout);
        bankText = (TextView) findViewById(R.id.loan_success_bank_text);
        firstRepayText = (TextView) findViewById(R.id.loan_success_first_repay_text);
        repayDateText = (TextView) findViewById(R.id.loan_success_repay_date_text);
        backButton = (Button) findViewById(R.id.loan_result_back_button);
        retryButton = (Button) findViewById(R.id.loan_result_continue_button);
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // Hiding the title bar's left area leaves the two buttons and the back key as the ways
        // out.
        getTitleBar().setLeftAreaVisible(false);
    }

    private void showSuccessResult() {
        detailLayout.setVisibility(View.VISIBLE);
        bankText.setText(bankInfo);
        // Missing extras default to empty, so this text can read as just the currency unit.
        firstRepayText.setText(firstRepayAmt + "元");
        repayDateText.setText(firstRepayDate);
        if (senStatus) {
            getTitleBar().setTitle("等待审核");
            mainMsgText.setText("借款申请已提交");
            subMsgText.setText("您的借款申请正在等待审核，请留意接听\n400-000-0000来电");
        } else {
            getTitleBar().setTitle("借款成功");
            mainMsgText.setText(cashInstAmt + "元借款申请成功");
            subMsgText.setText("预计15分钟到账，请留意短信通知");
        }
    }

    private void showFailResult() {
        detailLayout.setVisibility(View.GONE);
        getTitleBar().setTitle("借款失败");
        // Failure hides the detail block and swaps the icon and the retry label; the success path
        // keeps the layout's own icon.
        iconImage.setImageResource(R.drawable.loan_fail_icon);
        mainMsgText.setText("借款申请提交失败了，请稍后重试");
        subMsgText.setText("");
        retryButton.setText("重新借款");
    }

    private void loadIntentData() {
        Bundle data = getIntent().getExtras();
        bankInfo = data.getString("bankInfo", "");
        firstRepayAmt = data.getString("FirstRepayAmt", "");
        cashInstAmt = data.getString("CashInstAmt", "");
        firstRepayDate = data.getString("FirstRepayDate", "");
        senStatus = data.getBoolean("SenStatus", false);
        loanApplyResult = data.getString("LoanApplyResult", "");
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then returnToHome starts LoanActivity with the
        // back action.
        super.onBackPressed();
        returnToHome();
    }

    @Override
    public void onGeneralClick(View view) {
        super.onGeneralClick(view);
        // Clicks are dispatched by view id; any other id gets only the base handling.
        switch (view.getId()) {
            case R.id.loan_result_back_button:
                returnToHome();
                break;
            case R.id.loan_result_continue_button:
                continueLoan();
                break;
            default:
                break;
        }
    }

    private void returnToHome() {
        Intent intent = new Intent(this, LoanActivity.class);
        intent.putExtra("extra_loan_result_action", "result_action_back");
        startActivity(intent);
        finish();
    }

    /**
     * Differs from returnToHome only in the action value passed to LoanActivity; both finish this
     * screen.
     */
    private void continueLoan() {
        Intent intent = new Intent(this, LoanActivity.class);
        intent.putExtra("extra_loan_result_action", "result_action_continue");
        startActivity(intent);
        finish();
    }
}
