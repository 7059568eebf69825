/*
 * Login entry screen that asks for a phone number before anything else. initLayout builds the view
 * and wires the next button. onClick first rejects an empty number, then an invalid one; a valid
 * number is sent to ApiRequests.sendSmsCode. PhoneCheckCallback2 then decides between the login
 * and register screens.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zl.fqbao.R;

public class LoginOtherActivity extends BaseActivity implements View.OnClickListener {

  private ClearEditText phoneEdit;// 输入的手机号

  private Button nextButton;// 下一步

  private TitleBar titleBar;

  @Override
  public String getPageName() {
    return "LoginOtherActivity";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // phoneEdit is assigned only in initLayout, so that must have run by this point or this line
    // throws NullPointerException. The pattern groups 11 digits as 3, 4 and 4.
    phoneEdit.setFormatPattern(11, new int[] {3, 4, 4});
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_other_login);
    initTitleBar();
    phoneEdit = (ClearEditText) findViewById(R.id.phone_edit);
    nextButton = (Button) findViewById(R.id.next_button);
    nextButton.setOnClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.next_button:
        String phoneString = phoneEdit.getText().toString();
        // The empty check comes first so an empty field gets its own prompt, not the
        // invalid-number one.
        if (phoneString.equals("")) {
          showToast("请输入手机号");
        } else if (!StringUtils.isValidPhone(phoneString)) {
          showToast("请输入有效的手机号码");
        } else {
        	// The callback gets the same phone string, which it forwards to the next screen.
        	ApiRequests.sendSmsCode(this, phoneString, new PhoneCheckCallback2(this, phoneString));
        }
        break;
      default:
        break;
    }

  }

  private void initTitleBar() {
    titleBar = getTitleBar();
    titleBar.setTitle("登录");
  }

}
