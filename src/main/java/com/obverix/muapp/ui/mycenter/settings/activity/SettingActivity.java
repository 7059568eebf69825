/*
 * Settings screen that links to the bank card, address, security, about, agreement and
 * setting_wechat_text pages, shares the app, and logs out. Views are bound in initContentView, and
 * onCreate routes their clicks to this activity. onResume shows the logout and agreement entries
 * only while a user is logged in. onGeneralClick first sends logged-out users to the login screen
 * for the session-bound entries and then dispatches on the view id; logout clears user, cache and
 * stored preference data and closes the screen.
 */
package com.obverix.muapp.ui.mycenter.settings.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obverix.muapp.ui.mycenter.addressManage.activity.MyCenterAddressManageActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;
import com.zl.fqbao.R;

import java.io.ByteArrayOutputStream;

import o.AboutActivity;
import o.BankCardManageActivity;
import o.BaseActivity;
import o.DataCleaner;
import o.LogoutDialog;
import o.LoginActivity;
import o.MessageUtil;
import o.PreferenceStore;
import o.ShareCallback;
import o.ShareContent;
import o.ShareManager;
import o.ToastUtil;
import o.UrlConstants;
import o.UserInfoManager;
import o.UserSession;
import o.ViewInjector;
import o.WebViewActivity;
import o.WechatActivity;

public class SettingActivity extends BaseActivity {
    /**
     * These fields are filled by SettingActivity$$ViewBinder and cleared on unbind. They are
     * package-private so the binder can assign them directly.
     */
    LinearLayout mLogout;
    TextView mServiceAgreement;

    TextView mSettingBankCardManagerText;

    TextView mSettingAddressManagerText;

    TextView mSettingAccountSecurityText;

    TextView mSettingWechatText;
    TextView mSettingAboutText;


    TextView mSettingShareSocialText;

    @Override
    public final String getPageName() {
        return "SettingActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        // Requires the fields to be bound already. The activity itself is the listener for all
        // eight entries, and onGeneralClick handles each of their ids.
        mSettingBankCardManagerText.setOnClickListener(this);
        mSettingAddressManagerText.setOnClickListener(this);
        mSettingAccountSecurityText.setOnClickListener(this);
        mSettingWechatText.setOnClickListener(this);
        mSettingAboutText.setOnClickListener(this);
        mServiceAgreement.setOnClickListener(this);
        mSettingShareSocialText.setOnClickListener(this);
        mLogout.setOnClickListener(this);

        // Only the bank card entry carries the "B_BANKMGR" tag under the guapai_info_id key.
        mSettingBankCardManagerText.setTag(R.id.guapai_info_id,"B_BANKMGR");
    }

    @Override
    protected final void initContentView() {
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the binder's lookups need the layout's views
        // to exist.
        ViewInjector.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning after logging in or out updates both entries.
        if (UserSession.getInstance().loggedIn) {
            mLogout.setVisibility(View.VISIBLE);
            mServiceAgreement.setVisibility(View.VISIBLE);
        } else {
            mLogout.setVisibility(View.GONE);
            mServiceAgreement.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGeneralClick(View v) {
        // One Intent serves both switches: the login redirect and the target screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.setting_bankcard_manager_text:
            case R.id.setting_address_manager_text:
            case R.id.setting_account_security_text:
            case R.id.setting_service_agreement_text:
                // Only these four entries need a session. When logged out, a tap opens
                // LoginActivity with timeout=true and stops; for example, tapping address
                // management opens login rather than the address screen. Every other id skips this
                // check and goes straight to the second switch.
                if (!UserSession.getInstance().loggedIn) {
                    intent.setClass(this, LoginActivity.class);
                    intent.putExtra("timeout", true);
                    startActivity(intent);
                    return;
                }
                break;
            default:
                break;
        }
        switch (v.getId()) {
            case R.id.setting_bankcard_manager_text:

                intent.setClass(this, BankCardManageActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_address_manager_text:

                intent.setClass(this, MyCenterAddressManageActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_account_security_text:

                intent.setClass(this, SecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_wechat_text:

                intent.setClass(this, WechatActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_about_text:

                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_service_agreement_text:

                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", UrlConstants.SERVICE_AGREEMENT_URL);
                startActivity(intent);
                break;


            case R.id.setting_share_social_text:

                // The share payload holds a link, text, an image link and a title. Its thumbnail
                // bytes are the launcher icon compressed to JPEG at quality 85.
                ShareContent content = new ShareContent();
                content.url = "https://app.example/static/download/official/";
                content.content = getResources().getString(R.string.social_share_app_content);
                content.imageUrl = "https://app.example/static/helpdesk/images/icons/icon-llh.png";
                content.title = getResources().getString(R.string.social_share_app_title);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap img = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                img.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                content.thumbnail = baos.toByteArray();
                ShareManager.getInstance().share(this, content, new ShareCallback(this));
                break;

            case R.id.setting_logout_text:
                new LogoutDialog(this, this).show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the logout toast unless that message is already shown. It then clears user info,
     * cached data and the stored preference value, and only afterwards finishes the activity, so
     * the screen closes once the logged-in state is gone.
     */
    public static void logout(SettingActivity settingActivity) {
        if (!MessageUtil.isMessageShown("退出登录")) {
            ToastUtil.show(settingActivity, "退出登录");
        }
        UserInfoManager.clear();
        DataCleaner.clearCache();
        PreferenceStore.getInstance().save("");
        settingActivity.finish();
    }
}
