/*
 * Shows a cash-withdrawal failure screen. onCreate sets the title and binds the icon, texts and
 * two buttons, then fills the message and button labels. The retry button just closes this screen.
 * The back button closes it with result code 101.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

@Deprecated
public class LoanResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_loan_result);
    }

    /**
     * Reports the page name OverflowFailedActivity rather than this class's own name.
     */
    @Override
    public String getPageName() {
        return "OverflowFailedActivity";
    }

    private TitleBar titleBar;
    private ImageView iconView;
    private TextView titleText;
    private TextView messageText;
    private Button retryButton;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initViews();

        // setupTexts writes into the views that initViews binds, so it must run after initViews.
        setupTexts();
    }
    private void initTitle() {
        titleBar = getTitleBar();
        titleBar.setTitle("借钱");
    }
    private void initViews() {
        iconView = (ImageView) findViewById(R.id.loan_result_icon);
        titleText = (TextView)findViewById(R.id.loan_result_title);
        messageText = (TextView) findViewById(R.id.loan_result_message);
        retryButton = (Button)findViewById(R.id.loan_result_try_again_button);
        backButton = (Button)findViewById(R.id.loan_result_back2main_button);

        retryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void setupTexts() {
        messageText.setText("现金余额提取失败！");
        retryButton.setText("重新提取");
        backButton.setText("返回首页");
    }

    @Override
    public void onClick(View v) {
        // Retry finishes without setting a result, so the caller gets the default canceled result.
        if (v == retryButton) {
            finish();
        } else if (v == backButton) {
            setResult(101);
            finish();
        }
    }

}
