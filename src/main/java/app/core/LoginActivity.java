/*
 * Login screen with three routes: a phone number that triggers an SMS code request, an Alipay
 * authorization, and a WeChat login. For Alipay, an auth info string is built and sent to be
 * signed. LoginMessageHandler then drives verification and account lookup through messages.
 * Whichever route succeeds, a login-success event on the EventBus makes LoginResultListener set
 * the result code and finish the screen. saveUserInfo stores the fetched profile and passes the
 * user id to several singletons.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zl.fqbao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private Button nextButton;
    private ImageView weixinImage;
    private ImageView alipayImage;
    private ClearEditText phoneEdit;
    private ImageView closeImage;

    /**
     * Set from alipayAuth's return in the handler, and read when the handler's second message
     * arrives.
     */
    Boolean loginOk;
    /**
     * Parsed Alipay auth result kept between handler messages; its auth code and id feed both
     * verification and the later account request.
     */
    AlipayAuthResult loginResult;
    /**
     * Static, so the flag is shared by all instances of this screen; only the setter is
     * synchronized.
     */
    private static boolean loginInProgress = false;
    /**
     * Result code passed to setResult when the login-success event arrives.
     */
    int LOGIN_SUCCSESS = 110;

    @Override
    public String getPageName() {
        return "LoginActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, which ties the listener to this
        // activity's lifetime.
        EventBus.getInstance().register(AccountEvents.eventLoginSuccess, true, loginListener);
        // Gives the phone input an 11-character length with 3-4-4 grouping; the groups add up to
        // the 11 digits.
        phoneEdit.setFormatPattern(11, new int[]{3, 4, 4});
        Storage mPreferences = StorageFactory.getStorage("User");
        // Prefills the last saved user name from the "User" storage when one exists.
        if (null != mPreferences.getString("userName")) {
            phoneEdit.setText(mPreferences.getString("userName"));
        }
        setLoginTags();
        // Logs out any current account each time the login screen is created.
        AccountEvents.logout();
    }

    private void setLoginTags() {
        // The three login controls share the same label under the guapai_info_id tag key.
        nextButton.setTag(R.id.guapai_info_id, "B_LOGREG");
        alipayImage.setTag(R.id.guapai_info_id, "B_LOGREG");
        weixinImage.setTag(R.id.guapai_info_id, "B_LOGREG");
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login);
        getTitleBar().setVisibility(View.GONE);
        phoneEdit = (ClearEditText) findViewById(R.id.login_phone_edit);
        closeImage = (ImageView) findViewById(R.id.login_close_image);
        weixinImage = (ImageView) findViewById(R.id.login_weixin_image);
        alipayImage = (ImageView) findViewById(R.id.login_alilogin_image);
        nextButton = (Button) findViewById(R.id.login_next_button);
        closeImage.setOnClickListener(this);
        alipayImage.setOnClickListener(this);
        weixinImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onGeneralClick(View v) {
        switch (v.getId()) {
            case R.id.login_close_image:
                finish();
                break;
            case R.id.login_next_button:
                String phoneNo = phoneEdit.getText().toString();
                // An empty entry and an invalid number each show their own toast and return before
                // any request is sent.
                if (phoneNo.equals("")) {
                    showToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isValidPhone(phoneNo)) {
                    showToast("请输入有效的手机号码");
                    return;
                }
                // PhoneCheckCallback keeps the number so the step after the SMS code request can
                // use it.
                ApiRequests.sendSmsCode(this, phoneNo, new PhoneCheckCallback(this, phoneNo));
                break;
            case R.id.login_alilogin_image:
                startAlipayLogin();
                break;
            case R.id.login_weixin_image:
                showToast("正在跳转到微信...");
                // The redirect toast is shown before the install check, so when WeChat is missing
                // both toasts appear in turn.
                if (isWechatInstalled(this)) {

                    ShareManager.getInstance().login(this, new AuthResultListener(this));
                } else {
                    showToast("微信未安装，请先下载安装微信...");
                }

                break;
        }
    }

    /**
     * Builds the auth info, sends it to be signed, and returns the same unsigned string;
     * SignedOrderCallback also keeps it for the next step.
     */
    public String startAlipayLogin() {
        String authInfo = buildAlipayAuthInfo();
        String orderParam = authInfo;
        RequestLauncher3.startSignRequest(this, orderParam, new SignedOrderCallback(this, authInfo));
        return authInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(loginListener);
    }

    private DataListener loginListener = new LoginResultListener(this);

    /**
     * Starts verification and returns loginOk's current value right away; TokenCallback receives
     * the request's outcome.
     */
    final Boolean alipayAuth(String userId, String alipayUid, String authSign) {
        RequestLauncher3.startVerifyRequest(this, userId, alipayUid, authSign, new TokenCallback(this));
        return loginOk;
    }

    final void saveUserInfo(FetchDataResult result) {
        // UserInfo takes, in order: vip, avatar URL, nickname, phone, address, id card, user id.
        AppSession.getInstance().setUserInfo(new UserInfo(result.getVip(), result.getAvatarUrl(), result.getNickname(),
                result.getPhone(), result.getAddress(), result.getIdCard(), result.getUserId()));

        // After the login post, the user id goes to the locker, tracker session and cache, and the
        // phone goes to the tracker as its user id.
        AccountEvents.postLogin();
        LockerManager.getInstance().setActiveUser(result.getUserId());
        BeaconTracker.getInstance().setUserId(result.getPhone());
        BeaconTracker.getInstance().setSessionId(result.getUserId());
        CacheManager.getInstance().setUserId(result.getUserId());
    }

    Handler mHandler = new LoginMessageHandler(this);

    /**
     * Picks the WeChat app id by host type. "sit" and "st" share one value. "prePrd" and any other
     * value, including null, share the other.
     */
    static String getWechatAppId() {
        String hostType = ApiUrls.loadHostType();
        if ("sit".equals(hostType)) {
            return "YOUR_WECHAT_TEST_APP_ID";
        } else if ("st".equals(hostType)) {
            return "YOUR_WECHAT_TEST_APP_ID";
        } else if ("prePrd".equals(hostType)) {
            return "YOUR_WECHAT_APP_ID";
        } else {
            return "YOUR_WECHAT_APP_ID";
        }
    }

    /**
     * Scans every installed package for WeChat's package name. Returns false when the list is null
     * or no name matches.
     */
    public static boolean isWechatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Starts an account request with the given token; AccountRouteCallback handles the reply.
     */
    public void requestLoginCode(String accountToken) {
        UserRequests.startRequest(this, accountToken, new AccountRouteCallback(this));
    }

    /**
     * Builds the Alipay account-auth string as key="value" pairs joined by &. sign_date is the
     * current local time formatted as yyyy-MM-dd HH:mm:ss.
     */
    private String buildAlipayAuthInfo() {
        String apiname = "com.alipay.account.auth";
        String app_name = "mc";
        String biz_type = "openservice";
        String product_id = "WAP_FAST_LOGIN";
        String scope = "kuaijie";
        String target_id = "A0000001";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式;
        String sign_date = df.format(new Date(System.currentTimeMillis()));
        String appId = "YOUR_ALIPAY_APP_ID";
        String pid = "YOUR_ALIPAY_PID";
        String authInfo = "apiname=" + "\"" + apiname + "\"" + "&" +
                "app_id=" + "\"" + appId + "\"" + "&" +
                "app_name=" + "\"" + app_name + "\"" + "&" +
                "auth_type=" + "\"" + "AUTHACCOUNT" + "\"" + "&" +
                "biz_type=" + "\"" + biz_type + "\"" + "&" +
                "pid=" + "\"" + pid + "\"" + "&" +
                "product_id=" + "\"" + product_id + "\"" + "&" +
                "scope=" + "\"" + scope + "\"" + "&" +
                "target_id=" + "\"" + target_id + "\"" + "&" +
                "sign_date=" + "\"" + sign_date + "\"";
        return authInfo;
    }

    public static boolean isLoginInProgress() {
        return loginInProgress;
    }

    public static synchronized void setLoginInProgress(boolean isInProgress) {
        loginInProgress = isInProgress;
    }

}
