/*
 * Shows the result of a submitted loan from intent extras. Its wording and the visibility of an
 * extra back button depend on whether the Status extra marked the loan as under review. Its
 * buttons end the screen with result 101 or 102 for the screen that started it.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zl.fqbao.R;

public class LoanSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView successTitleText;

    private Button continueButton;
    private Button successBackButton;
    private TitleBar titleBar;

    private TextView totalText;

    private TextView monthlyRepayText;

    private TextView waitText;

    private TextView transferText;

    private TextView hintText;
    private Button resultBackButton;

    /**
     * 借款状态
     */
    private String status;

    /**
     * 借款金额
     */
    private String loanAmount;

    /**
     * 总计
     */
    private String loanTotal;

    /**
     * 月供
     */
    private String repayPerMonth;

    /**
     * 银行卡
     */
    private String bankCard;

    /**
     * 第一次还款日期
     */
    private String firstRepayDate;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_loan_successed);
    }

    @Override
    public String getPageName() {
        return "LoanSuccessActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up first because loadIntentData writes into them. initTitle comes last
        // because it reads the status that loadIntentData sets.
        initViews();
        loadIntentData();
        initTitle();
    }

    /**
     * 构建标题栏
     */
    private void initTitle() {
        titleBar = getTitleBar();
        if ("S".equals(status)) {
            titleBar.setTitle("借款成功");
        } else {
            titleBar.setTitle("借款结果");
        }
        titleBar.setLeftAreaVisible(false);
    }

    /**
     * 构建页面
     */
    private void initViews() {
        successTitleText = (TextView) findViewById(R.id.loan_successed_done);
        totalText = (TextView) findViewById(R.id.loan_successed_done_sub);
        monthlyRepayText = (TextView) findViewById(R.id.loan_successed_done_sub_2);
        waitText = (TextView) findViewById(R.id.loan_successed_wait);
        transferText = (TextView) findViewById(R.id.loan_successed_wait_sub);
        hintText = (TextView) findViewById(R.id.loan_successed_hint);
        continueButton = (Button) findViewById(R.id.loan_successed_continue_button);
        successBackButton = (Button) findViewById(R.id.loan_successed_back_button);
        resultBackButton = (Button) findViewById(R.id.loan_result_back_button);

        BannerView banner = (BannerView)findViewById(R.id.loan_success_banner);
        banner.loadBanners(this);

        continueButton.setOnClickListener(this);
        successBackButton.setOnClickListener(this);
        resultBackButton.setOnClickListener(this);
    }

    /**
     * 加载画面出入的数据
     */
    private void loadIntentData() {
        Bundle data = getIntent().getExtras();
        // Without extras the texts keep their layout values and status stays null, so the title
        // falls back to the generic result title.
        if (null == data) {
            return;
        }

        loanAmount = data.getString("LoanAmount");
        loanTotal = data.getString("LoanTotal");
        repayPerMonth = data.getString("RepayPerMonth");
        bankCard = data.getString("BankCard");
        firstRepayDate = data.getString("FirstRepayDate");
        // A true Status gives "A", the under-review wording; false or a missing key gives "S", the
        // success wording.
        if(data.getBoolean("Status")){
            status = "A";
        }else {
            status = "S";
        }

        // A missing string extra is concatenated as the text "null"; for example, a missing
        // LoanTotal shows the prefix followed by null.
        totalText.setText("本息合计：￥" + loanTotal);
        monthlyRepayText.setText("每月还款：￥" + repayPerMonth);
        transferText.setText("从示例机构转入" + bankCard);

        if("S".equals(status)) {
            successTitleText.setText(loanAmount + "元借款申请成功");
            waitText.setText("预计15分钟到账，请留意短信通知");
            // The extra back button is shown only for under-review results; INVISIBLE keeps its
            // space in the layout.
            resultBackButton.setVisibility(View.INVISIBLE);
        } else {
            successTitleText.setText(loanAmount + "元借款申请已提交");
            waitText.setText("借款申请审核中，请留意短信通知");
            resultBackButton.setVisibility(View.VISIBLE);
        }
        hintText.setText("温馨提示:该笔借款的首个还款日为" + firstRepayDate);
    }

    /**
     * 画面触发事件
     */
    @Override
    public void onClick(View v) {
        // Continue returns 102 and both back buttons return 101; for request 100,
        // LoanConfirmActivity2 maps these to RESULT_OK and 101 and closes.
        if(v == continueButton) {
            setResult(102);
            finish();
        } else if(v == successBackButton) {
            setResult(101);
            finish();
        } else if (v == resultBackButton) {
        	setResult(101);
        	finish();
        }
    }

}
