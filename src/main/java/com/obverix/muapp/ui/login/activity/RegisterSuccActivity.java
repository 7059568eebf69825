/*
 * Shows the registration-success screen with a title bar whose left area is hidden and whose right
 * area offers a close action. onCreate sets the layout and configures the title bar, and only then
 * binds the apply button, so the view exists when the binder looks it up. Tapping apply asks the
 * application to require login. Only when that returns true does the session check the application
 * and navigate, after which this screen finishes.
 */
package com.obverix.muapp.ui.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.MuApplication;
import app.core.RegisterSuccCloseListener;
import app.core.TitleBar;

public class RegisterSuccActivity extends BaseActivity {

    @Bind
    Button next;//申请按钮
    private TitleBar actionBar;

    @Override
    public String getPageName() {
        return "RegisterSuccActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        initActionBar();
        BindingUtils.bind(this);
    }

    /**
     * Left empty because onCreate sets the layout and binds views itself.
     */
    @Override
    protected void initLayout() {

    }

    private void initActionBar() {
        actionBar = getTitleBar();
        actionBar.setTitle("注册成功");
        actionBar.setLeftAreaVisible(false);
        actionBar.setRightAreaVisible(true);
        actionBar.setRightText("关闭");
        actionBar.setRightListener(new RegisterSuccCloseListener(this));

    }

    @OnClick
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.apply_button:
                // When requireLogin returns false the screen stays open and nothing else happens.
                if (MuApplication.getInstance().requireLogin(this)) {
                    AppSession.getInstance().checkApplyAndNavigate(RegisterSuccActivity.this);
                    finish();
                }
                break;
        }
    }
}
