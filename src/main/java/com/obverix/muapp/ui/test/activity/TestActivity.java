package com.obverix.muapp.ui.test.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;
import com.zl.fqbao.R;

import app.core.ApiUrls;
import app.core.BaseActivity;
import app.core.DeviceInfo2;
import app.core.H5PlusActivity;
import app.core.MuApplication;
import app.core.ServerChooseClickListener;
import app.core.TestLongClickListener;
import app.core.VersionEditorActionListener;

/**
 * Hidden test screen (About, five quick taps on the version row): tapping the server row picks
 * the server environment, which takes effect after a restart; a long press opens the current
 * environment's web pages. A version typed into the edit field replaces the shown version name
 * in debuggable builds (see DeviceInfo2.getVersionName).
 */
public class TestActivity extends BaseActivity {

    private static final int DIALOG_RESTART = 1;

    private final String[] hostOptions = {"sit", "st", "st1", "st2", "uat", "prd"};

    public EditText mVersionEditText;
    public TextView mVersionTextView;
    private TextView mServerTextView;

    @Override
    public String getPageName() {
        return "TestActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_test);
        setTitle("测试");
        mServerTextView = (TextView) findViewById(R.id.test_server_text);
        mVersionTextView = (TextView) findViewById(R.id.test_version_text);
        mVersionEditText = (EditText) findViewById(R.id.test_version_edit);

        mServerTextView.setText("当前服务器:" + ApiUrls.getApiHost());
        mServerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServerChooser();
            }
        });
        mServerTextView.setOnLongClickListener(new TestLongClickListener(this));
        mVersionTextView.setText("当前版本号:" + DeviceInfo2.getVersionName());
        mVersionEditText.setOnEditorActionListener(new VersionEditorActionListener(this));
    }

    private void showServerChooser() {
        new AlertDialog.Builder(this)
                .setTitle("选择服务器")
                .setItems(hostOptions, new ServerChooseClickListener(this))
                .show();
    }

    private void openNavPage() {
        Intent intent = new Intent(this, H5PlusActivity.class);
        intent.putExtra("url", ApiUrls.getWebHost());
        startActivity(intent);
    }

    /** Restarts into the welcome screen once the new server is confirmed. */
    @Override
    public void onPositiveClick(int action, Object data) {
        if (action == DIALOG_RESTART) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            MuApplication.getInstance().exitApp();
        }
    }

    public static void setHost(TestActivity activity, String hostType) {
        ApiUrls.setHostType(hostType);
    }

    public static String[] getHostOptions(TestActivity activity) {
        return activity.hostOptions;
    }

    /** Stored where DeviceInfo2.getVersionName reads the test version. */
    public static void setVersionName(TestActivity activity, String versionName) {
        activity.getSharedPreferences("TEST_APP_VERSION", Context.MODE_PRIVATE)
                .edit().putString("versionName", versionName).apply();
    }

    public static void openNavPageFromStatic(TestActivity activity) {
        activity.openNavPage();
    }
}
