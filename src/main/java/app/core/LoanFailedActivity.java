/*
 * Deprecated screen shown after a failed loan, with a fixed message and two exits that report back
 * through result codes. Try again and the title bar's left area both finish with 102, and the
 * back-to-home button finishes with 101. The caller's onActivityResult decides what each code
 * means.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zl.fqbao.R;

/**
 * 借款失败页面
 */
@Deprecated
public class LoanFailedActivity extends BaseActivity implements View.OnClickListener{
	private TitleBar titleBar;
	/**
	 * 显示消息
	 */
	private TextView messageView;
	
	/**
	 * 再试一次的按钮
	 */
	private Button tryAgainButton;
	
	/**
	 * 返回首页的按钮
	 */
	private Button backButton;
	

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_loan_result);
	}

	@Override
	public String getPageName() {
		return "LoanFailedActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views are bound before showFailMessage writes to messageView, and the title bar is set
		// up last.
		initViews();
		showFailMessage();
		initTitleBar();
	}

	private void initTitleBar() {
		titleBar = getTitleBar();
		titleBar.setTitle("借款失败");
		titleBar.setLeftListener(new LoanFailedRetryListener(this));
	}

	private void initViews() {
		messageView = (TextView) findViewById(R.id.loan_result_message);
		tryAgainButton = (Button) findViewById(R.id.loan_result_try_again_button);
		backButton = (Button) findViewById(R.id.loan_result_back2main_button);
		
		tryAgainButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	private void showFailMessage(){
		messageView.setText("系统又傲娇了，你可以稍后重新尝试");
	}
	
	@Override
	public void onClick(View view) {
		// Both buttons share this listener, so they are told apart by identity; clicks from any
		// other view do nothing.
		if (tryAgainButton == view) {
			setResult(102);
			finish();
		} else if(backButton == view){
			setResult(101);
			finish();
		}
	}
}
