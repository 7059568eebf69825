/*
 * Screen that collects a name, ID number and pay password before a mobile-number change. The three
 * fields are filled by the matching view binder during ViewInjector.inject in initView. A submit
 * click checks that each field is non-empty, in order, and then sends a CheckUserInfoRequest whose
 * callback is built with this activity. openSetNewPhoneNumber moves on to the new-number screen
 * and closes this one.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zl.fqbao.R;

import o.BaseActivity;
import o.CheckUserInfoCallback;
import o.CheckUserInfoRequest;
import o.MessageUtil;
import o.PasswordEditView;
import o.PasswordHolder;
import o.ToastUtil;
import o.ViewInjector;

public class SecurityModifyMobileCheckUserInfoActivity extends BaseActivity {

    EditText mUserName;

    EditText mUserId;

    PasswordEditView mPayPwd;

    private final int requestCode = 100;

    @Override
    protected final void initView() {
        setContentView(R.layout.activity_modify_mobile_check_userinfo);
        ViewInjector.inject(this);
    }

    @Override
    public final String getPageName() {
        return SecurityModifyMobileCheckUserInfoActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改手机号码");
        // mPayPwd must already be bound by this line, so injection has to run before it. The
        // password input is configured with the false flag and its hint text.
        mPayPwd.setShowPayPwd(false, "交易密码");
    }

    public void onClickView(View view) {
        switch(view.getId()) {
            case R.id.modify_mobile_check_userinfo_submit_button:
                // Checks run in order: name, then ID, then password. The first empty field stops
                // the submit and takes focus, so each click shows at most one message. The toast
                // appears only when MessageUtil.shouldShow returns false.
                if(TextUtils.isEmpty(mUserName.getText())) {
                    String msg = "请输入姓名";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    mUserName.requestFocus();
                    return;
                } else if(TextUtils.isEmpty(mUserId.getText())) {
                    String msg = "请输入身份证号码";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    mUserId.requestFocus();
                    return;
                } else if(TextUtils.isEmpty(mPayPwd.holder.getText())) {
                    String msg = "请输入交易密码";
                    if (!MessageUtil.shouldShow(msg))
                        ToastUtil.show(this, msg);
                    mPayPwd.requestFocus();
                    return;
                }

                String idCardNo =  mUserId.getText().toString();
                String username = mUserName.getText().toString();
                // The password is passed as its holder object, unlike the name and ID, which are
                // copied out as strings.
                PasswordHolder payPassword = mPayPwd.holder;
                String tradeType = "01";
                CheckUserInfoCallback checkUserInfoCallback = new CheckUserInfoCallback(this);
                CheckUserInfoRequest checkUserInfoRequest = new CheckUserInfoRequest(this, checkUserInfoCallback, payPassword, "", idCardNo, username, tradeType);
                checkUserInfoRequest.execute();
        }
    }

    /**
     * This method is static and takes the activity as a parameter, so it can be called without an
     * instance reference. finish() removes this screen from the back stack once the new-number
     * screen has been started.
     */
    public static void openSetNewPhoneNumber(SecurityModifyMobileCheckUserInfoActivity self) {
        Intent intent = new Intent();
        intent.setClass(self, SecurityModifyMobileSetNewPhoneNumberActivity.class);
        self.startActivity(intent);
        self.finish();
    }
}
