/*
 * Settings screen. onCreate registers the activity as click listener on each entry, tags the
 * bank-card entry, creates a weak handler and starts a background cache-size calculation. onResume
 * shows or hides logout, agreement and contract entries from the login and credit state.
 * onGeneralClick first sends logged-out users to login for the four account entries. It then opens
 * the target screen, shares the app, asks to clear the cache, or starts the logout task.
 * handleMessage updates the cache label for message 0 (a size string) and 1 (cache cleared); the
 * handler is reachable through the static getHandler.
 */
package com.obverix.muapp.ui.mycenter.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obverix.muapp.ui.mycenter.address.activity.MyCenterAddressManageActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityActivity;
import com.zl.fqbao.R;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

import app.core.AboutActivity;
import app.core.AccountEvents;
import app.core.ApiUrls;
import app.core.AppSession;
import app.core.BankCardListActivity;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.H5PlusActivity;
import app.core.HttpRequestFactory;
import app.core.LockerManager;
import app.core.LoginActivity;
import app.core.MuApplication;
import app.core.SettingsAccountTask;
import app.core.SettingsCacheClearRunnable;
import app.core.SettingsInfoLoader;
import app.core.ShareInfo;
import app.core.SocialShareLauncher;
import app.core.ToastUtils;
import app.core.WeChatPublicAccountActivity;

public class SettingActivity
        extends BaseActivity
{

    /**
     * Set in onCreate and exposed to other classes through getHandler.
     */
    private Handler mHandler;

    @Bind
    LinearLayout mLogout;

    /** 登录后：服务协议 **/
    @Bind
    TextView mServiceAgreement;

    /** 银行卡管理 **/
    @Bind
    TextView mSettingBankCardManagerText;

    /** 地址管理 **/
    @Bind
    TextView mSettingAddressManagerText;

    /** 账号安全 **/
    @Bind
    TextView mSettingAccountSecurityText;

    /** 关于我们 **/
    @Bind
    TextView mSettingAboutText;

    /** 清理缓存 **/
    @Bind
    LinearLayout mSettingCacheLayout;

    /** 微信 **/
    @Bind
    TextView mSettingWechatText;

    /** 分享 **/
    @Bind
    TextView mSettingShareSocialText;

    /** 缓存大小 **/
    @Bind
    TextView mSettingCacheSizeText;

    /** 我的合同 **/
    @Bind
    TextView mMyContractTextView;

    @Override
    public String getPageName()
    {
        return "SettingActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        // Uses the bound fields, so the views must already be bound when super.onCreate returns.
        bindClickListeners();
        tagBankManagerEntry();
        // Created before calculateCacheSize starts the loader, so getHandler no longer returns
        // null once background work can run.
        mHandler = new WeakActivityHandler(this);
        calculateCacheSize();
    }

    /**
     * 为 银行卡管理 入口设置标记
     */
    private void tagBankManagerEntry()
    {
        // Stores "B_BANKMGR" under the guapai_info_id tag key; this class never reads it back.
        mSettingBankCardManagerText.setTag(R.id.guapai_info_id, "B_BANKMGR");
    }

    /**
     * 计算缓存大小
     */
    private void calculateCacheSize()
    {
        // Runs off the main thread on the application's shared pool; the loader receives this
        // activity.
        MuApplication.getInstance()
                .getThreadPool()
                .execute(new SettingsInfoLoader(this));
    }

    /**
     * 绑定所有的监听器
     */
    private void bindClickListeners()
    {
        // Ten entries share this activity as listener; cache size text is the only bound view left
        // without one.
        mSettingBankCardManagerText.setOnClickListener(this);
        mSettingAddressManagerText.setOnClickListener(this);
        mSettingAccountSecurityText.setOnClickListener(this);
        mSettingWechatText.setOnClickListener(this);
        mSettingAboutText.setOnClickListener(this);
        mSettingCacheLayout.setOnClickListener(this);
        mServiceAgreement.setOnClickListener(this);
        mSettingShareSocialText.setOnClickListener(this);
        mMyContractTextView.setOnClickListener(this);
        mLogout.setOnClickListener(this);
    }

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_setting);
        BindingUtils.bind(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The contract entry shows only when logged in and credit is available; logged out, all
        // three entries are hidden.
        if (AppSession.getInstance()
                .isLoggedIn())
        {
            mLogout.setVisibility(View.VISIBLE);
            mServiceAgreement.setVisibility(View.VISIBLE);

            if (AppSession.getInstance()
                    .hasAvailableCredit())
            {
                mMyContractTextView.setVisibility(View.VISIBLE);
            }
            else
            {
                mMyContractTextView.setVisibility(View.GONE);
            }
        }
        else
        {
            mLogout.setVisibility(View.GONE);
            mServiceAgreement.setVisibility(View.GONE);
            mMyContractTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGeneralClick(View paramView)
    {
        // One intent is shared by both switches; the first only gates, the second dispatches.
        Intent localIntent = new Intent();
        switch (paramView.getId())
        {
            // These four entries require login; a logged-out user goes to LoginActivity with
            // "timeout" set, and the method returns before the second switch.
            case R.id.setting_account_security_text:
            case R.id.setting_bankcard_manager_text:
            case R.id.setting_address_manager_text:
            case R.id.setting_service_agreement_text:
                if (!AppSession.getInstance()
                        .isLoggedIn())
                {
                    localIntent.setClass(SettingActivity.this,
                            LoginActivity.class);
                    localIntent.putExtra("timeout", true);
                    startActivity(localIntent);
                    return;
                }
                break;
            default:
                break;
        }

        // Every case returns, so at most one action runs per click.
        switch (paramView.getId())
        {
            case R.id.setting_account_security_text:
                localIntent.setClass(SettingActivity.this,
                        SecurityActivity.class);
                startActivity(localIntent);
                return;
            case R.id.setting_bankcard_manager_text:
                localIntent.setClass(SettingActivity.this,
                        BankCardListActivity.class);
                startActivity(localIntent);
                return;
            case R.id.setting_address_manager_text:
                localIntent.setClass(SettingActivity.this,
                        MyCenterAddressManageActivity.class);
                startActivity(localIntent);
                return;
            case R.id.setting_wechat_text:
                localIntent.setClass(SettingActivity.this,
                        WeChatPublicAccountActivity.class);
                startActivity(localIntent);
                return;
            case R.id.setting_about_text:
                localIntent.setClass(SettingActivity.this, AboutActivity.class);
                startActivity(localIntent);
                return;
            case R.id.setting_share_social_text:
                shareApp();
                return;
            case R.id.setting_cache_layout:
                confirmClearCache();
                return;
            case R.id.setting_service_agreement_text:
                localIntent.setClass(SettingActivity.this,
                        H5PlusActivity.class);
                localIntent.putExtra("url", ApiUrls.agreementListPageUrl);
                startActivity(localIntent);
                return;
            case R.id.setting_my_contract_text:
                localIntent.setClass(SettingActivity.this,
                        H5PlusActivity.class);
                localIntent.putExtra("url", ApiUrls.contractPageUrl);
                startActivity(localIntent);
                return;
            // The task gets the activity; the actual cleanup is in logout, reachable from outside
            // through performLogout.
            case R.id.setting_logout_text:
                // 用户登出
                new SettingsAccountTask(this, SettingActivity.this).start();
                return;
            default:
                return;
        }
    }

    /**
     * 确认是否清除缓存
     */
    private void confirmClearCache()
    {
        // Dialog id 0; onPositiveClick receives it but does not check it.
        showMessageDialog(getResources().getString(R.string.clean_cache), "确定",
                "取消", 0);
    }

    @Override
    public void onPositiveClick(int paramInt, Object paramObject)
    {
        // Skips clearing when the label already shows the cache_zero text, which handleMessage
        // sets after a successful clear.
        if (getResources().getString(R.string.cache_zero)
                .equals(mSettingCacheSizeText.getText()
                        .toString()))
        {
            ToastUtils.showMessage(this, "无需清除应用缓存");
            return;
        }
        // Clearing runs on the shared pool, off the main thread.
        MuApplication.getInstance()
                .getThreadPool()
                .execute(new SettingsCacheClearRunnable(this));
    }

    /**
     * 分享app到社交圈等
     */
    private void shareApp()
    {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(
                "https://share.example/act/downApp/index.html?app_key=APP_KEY&scene_key=99AMS&mc=APP-003&ac=1");
        shareInfo.setContent(getResources().getString(R.string.social_share_app_content));
        shareInfo.setImageUrl("https://static.example/static/helpdesk/images/icons/icon-app.png");
        shareInfo.setTitle(getResources().getString(R.string.social_share_app_title));

        // The launcher icon is compressed to JPEG at quality 85, and its bytes become the share
        // thumbnail.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)
                .compress(Bitmap.CompressFormat.JPEG, 85, baos);
        shareInfo.setThumbData(baos.toByteArray());
        SocialShareLauncher.open(this, shareInfo);
    }

    /**
     * Holds the activity only weakly, so queued messages don't keep a finished activity alive;
     * messages arriving after it is collected are dropped.
     */
    private static class WeakActivityHandler
            extends Handler
    {
        private final WeakReference<SettingActivity> activityRef;

        private WeakActivityHandler(SettingActivity paramSettingActivity)
        {
            activityRef = new WeakReference<>(paramSettingActivity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            SettingActivity act = (SettingActivity)activityRef.get();
            if ((act != null) && (msg != null))
            {
                act.handleMessage(msg);
            }
        }
    }

    /**
     * 应用登出
     */
    public static void performLogout(SettingActivity activity)
    {
        activity.logout();
    }

    /**
     * Order: toast, account logout event, cookie clear, active-user clear in LockerManager, then
     * the screen closes.
     */
    private void logout()
    {
        showToast("退出登录");
        AccountEvents.logout();
        HttpRequestFactory.clearCookies();
        LockerManager.getInstance()
                .clearActiveUser();
        finish();
    }

    public static Handler getHandler(SettingActivity activity)
    {
        return activity.mHandler;
    }

    /**
     * what 1 shows a toast and sets the label to cache_zero; what 0 shows the size string in obj,
     * and a null obj leaves the label unchanged. Other values are ignored.
     */
    private void handleMessage(@NonNull final Message msg)
    {
        switch (msg.what)
        {
            case 1:
                ToastUtils.showMessage(SettingActivity.this, "成功清除应用缓存");
                mSettingCacheSizeText.setText(getResources().getString(R.string.cache_zero));
                break;
            case 0:
                if(null != msg.obj)
                {
                    mSettingCacheSizeText.setText((String) msg.obj);
                }
                break;
        }
    }
}
