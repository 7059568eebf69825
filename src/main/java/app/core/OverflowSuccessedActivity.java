/*
 * Shows the success screen after a cash balance withdrawal and sends the user on. onCreate reads
 * the isFromMyFragment extra, which is false when absent, and looks up the views. It then fills
 * the message from the amount, cardNo and leftAmount extras and posts an account refresh event.
 * The flag chooses between a single acknowledge button and a pair of retry and back-to-home
 * buttons. Every button exit sets result 101 before finishing, and retry also starts LoanActivity
 * with leftAmount.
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

/**
 * 结果页面
 */
public class OverflowSuccessedActivity extends BaseActivity implements View.OnClickListener
{
    private TitleBar titleBar;
    private LinearLayout resultLayout;

    /**
     * 状态图标
     */
    private ImageView iconImage;
    /**
     * 状态标题
     */
    private TextView titleText;
    /**
     * 信息文本
     */
    private TextView messageText;

    /**
     * 重新借款按钮
     */
    private Button tryAgainButton;
    /**
     * 返回首页按钮
     */
    private Button backToHomeButton;

    /**
     * Kept from the extras so the retry button can forward it to LoanActivity.
     */
    private String leftAmount;

    private Button knowButton;

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_loan_result);
    }

    @Override
    public String getPageName()
    {
        return "OverflowSuccessedActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        boolean isFromMyFragment = false;
        if (bundle != null)
        {
            isFromMyFragment = bundle.getBoolean("isFromMyFragment");
        }
        initTitleBar();
        initViews();

        showResult(isFromMyFragment);

        // Posted on every creation of this screen, after the result is shown.
        AccountEvents.postRefreshApply();
    }

    /**
     * 初始化标题栏视图
     */
    private void initTitleBar()
    {
        titleBar = getTitleBar();
        titleBar.setTitle("提取成功");
        titleBar.setLeftListener(new CloseResultListener(this));
    }

    /**
     * 初始化界面元素
     */
    private void initViews()
    {
        iconImage = (ImageView) findViewById(R.id.loan_result_icon);
        titleText = (TextView) findViewById(R.id.loan_result_title);
        messageText = (TextView) findViewById(R.id.loan_result_message);
        tryAgainButton = (Button) findViewById(R.id.loan_result_try_again_button);
        backToHomeButton = (Button) findViewById(R.id.loan_result_back2main_button);
        resultLayout = (LinearLayout) findViewById(R.id.loan_result_layout);
        knowButton = (Button) findViewById(R.id.overflow_me_know_button);
    }

    /**
     * 显示提取成功的结果信息
     */
    private void showResult(boolean isFromMyFragment)
    {
        // The extras are read again here; without them the message is blanked and leftAmount stays
        // null.
        Bundle bundle = getIntent().getExtras();

        iconImage.setImageResource(R.drawable.ic_loan_success);
        titleText.setText("现金余额提取成功");

        if (null != bundle)
        {
            String amount = bundle.getString("amount");
            String cardNo = bundle.getString("cardNo");
            leftAmount = bundle.getString("leftAmount");

            messageText.setText("您提取的" + amount + "元现金余额将会发放" + "到您的" + cardNo + "，资金预计15分钟以内到账，"
                    + "您可以重新借款了。");
        }
        else
        {
            messageText.setText("");
        }
        // The acknowledge mode hides the whole result layout and shows only knowButton. The other
        // mode relabels and wires the two buttons.
        if (isFromMyFragment)
        {
            resultLayout.setVisibility(View.GONE);
            knowButton.setVisibility(View.VISIBLE);
            knowButton.setOnClickListener(this);
        }
        else
        {
            tryAgainButton.setText("开始借款");
            backToHomeButton.setText("返回首页");

            tryAgainButton.setOnClickListener(this);
            backToHomeButton.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view)
    {
        // The two buttons are matched by reference to these fields, while knowButton is matched by
        // its id.
        if (view == tryAgainButton)
        {
            Intent intent = new Intent(this, LoanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("leftAmount", leftAmount);
            intent.putExtras(bundle);
            startActivity(intent);
            // Result 101 is set on every exit, so the caller gets the same code whichever button
            // was used.
            setResult(101);
            finish();
        }
        else if (view == backToHomeButton || view.getId() == R.id.overflow_me_know_button)
        {
            setResult(101);
            finish();
        }
    }

}
