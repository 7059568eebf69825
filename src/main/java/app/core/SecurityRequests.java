package app.core;

import android.app.Activity;

import com.obverix.muapp.model.mycenter.settings.BankCardLists;
import com.obverix.muapp.model.mycenter.settings.BankOrg;
import com.obverix.muapp.model.mycenter.settings.BankOrgs;
import com.obverix.muapp.model.mycenter.settings.SecurityBean;

/**
 * Static entry points that each build one request task and start it. Results reach the caller only
 * through the callback passed in; nothing is returned.
 */
public class SecurityRequests {
    /**
     * Runs without the progress indicator. Most other calls here keep the task's default.
     */
    public static void fetchBankOrgs(BaseActivity baseActivity, String orgId,
            TaskUiCallback<BankOrgs> taskUiCallback) {
        HttpUiTask<BankOrgs> bankOrgsTask = new BankOrgsTask(baseActivity, taskUiCallback, orgId);
        bankOrgsTask.setShowProgress(false);
        bankOrgsTask.start();
    }

    /**
     * Like fetchBankOrgs but for a single org, with a ResultCallback. This one also starts without
     * a progress indicator.
     */
    public static void fetchBankOrg(BaseActivity baseActivity, String orgId,
            ResultCallback<BankOrg> resultCallback) {
        HttpUiTask<BankOrg> bankOrgTask2 = new BankOrgTask2(baseActivity, resultCallback, orgId);
        bankOrgTask2.setShowProgress(false);
        bankOrgTask2.start();
    }

    public static void requestSecureSettings(BaseActivity baseActivity, String identifyType, String identityTypeNo,
            TaskUiCallback<Void> taskUiCallback) {
        VerifyIdTask verifyIdTask = new VerifyIdTask(baseActivity, taskUiCallback, identifyType, identityTypeNo);
        verifyIdTask.start();
    }

    public static void requestSettings(BaseActivity baseActivity, TaskUiCallback<QuestionItem> taskUiCallback) {
        FetchDataTask fetchDataTask = new FetchDataTask(baseActivity, taskUiCallback);
        fetchDataTask.start();
    }

    public static void fetchUserInfo(BaseActivity baseActivity, String mobile, RequestCallback<DeviceResult> apiCallback) {
        MobileBindTask mobileBindTask = new MobileBindTask(baseActivity, apiCallback, mobile);
        mobileBindTask.start();
    }

    public static void requestBankUnbind(BaseActivity baseActivity, String identityNo, String identityType, String cardNo,
            String mobile, String verificationCode, TaskUiCallback<Void> taskUiCallback) {
        BankCardBindTask bankCardBindTask = new BankCardBindTask(baseActivity, taskUiCallback, identityNo,
                identityType, cardNo, mobile, verificationCode);
        bankCardBindTask.start();
    }

    public static void requestBankBind(BaseActivity baseActivity, String identityNo, String identityType,
            PasswordEditText passwordEditText,
            String mobile, String verificationCode, TaskUiCallback<Void> taskUiCallback) {
        // The task takes these fields in a different order than this method (edit text, mobile,
        // identity no, identity type, code). All but the edit text are Strings, so a swap would
        // still compile.
        RealNameVerifyTask realNameVerifyTask = new RealNameVerifyTask(baseActivity, taskUiCallback,
                passwordEditText, mobile, identityNo, identityType, verificationCode);
        realNameVerifyTask.start();
    }

    public static void fetchBankCards(BaseActivity baseActivity, RequestCallback<BankCardLists> apiCallback) {
        BankCardListRequest fetchBankCardsTask = new BankCardListRequest(baseActivity, apiCallback);
        fetchBankCardsTask.start();
    }

    public static void requestVerifyCode(BaseActivity baseActivity, String verifyCode, String destMobile,
            TaskUiCallback<Void> taskUiCallback) {
        // The task expects the destination mobile before the code, the reverse of this method's
        // parameter order.
        VerifyCodeSendTask verifyCodeSendTask = new VerifyCodeSendTask(baseActivity, taskUiCallback, destMobile,
                verifyCode);
        verifyCodeSendTask.start();
    }

    public static void requestCardVerify(BaseActivity baseActivity, String verifyCode, String cardNo,
            String mobile, String identityNo, String identityType, TaskUiCallback<Void> taskUiCallback) {
        // The verification code is the first String parameter here but the last in the task
        // constructor.
        BankCardBindRequest bankCardBindRequest = new BankCardBindRequest(baseActivity, taskUiCallback, cardNo,
                mobile, identityNo, identityType, verifyCode);
        bankCardBindRequest.start();
    }

    public static void submitPassword(BaseActivity baseActivity, PasswordEditText passwordEditText,
            String passwordEncryptType,
            String url, TaskUiCallback<Void> taskUiCallback) {
        // url and passwordEncryptType are both Strings and trade places here, so a mix-up still
        // compiles.
        SetPasswordTask setPasswordTask = new SetPasswordTask(baseActivity, taskUiCallback,
                passwordEditText, url, passwordEncryptType);
        setPasswordTask.start();
    }

    public static void requestToken(BaseActivity baseActivity, String bindMobile, TaskUiCallback<String> taskUiCallback) {
        SendSmsTask sendSmsTask = new SendSmsTask(baseActivity, taskUiCallback, bindMobile);
        sendSmsTask.start();
    }

    public static void requestCancel(BaseActivity baseActivity, String token, TaskUiCallback<Void> taskUiCallback) {
        ResultTaskHost resultTaskHost = new ResultTaskHost(baseActivity, taskUiCallback, token);
        resultTaskHost.start();
    }

    public static void requestToggleGesture(BaseActivity baseActivity, boolean status,
            String token, String bindMobile,
            TaskUiCallback<Void> taskUiCallback) {
        // token and status trade places between this method and the task constructor.
        CodeVerifyTask codeVerifyTask = new CodeVerifyTask(baseActivity, taskUiCallback, token,
                status, bindMobile);
        codeVerifyTask.start();
    }

    public static void requestUnbind(BaseActivity baseActivity, String mobile,
            TaskUiCallback<Void> taskUiCallback) {
        UrlGetRequest urlGetRequest = new UrlGetRequest(baseActivity, taskUiCallback, mobile);
        urlGetRequest.start();
    }

    public static void requestBind(BaseActivity baseActivity, String birthday, TaskUiCallback<Void> taskUiCallback) {
        BindTask bindTask = new BindTask(baseActivity, taskUiCallback, birthday);
        bindTask.start();
    }

    public static void requestPasswordReset(BaseActivity baseActivity, PasswordEditText passwordEditText,
            String passwordEncryptType,
            TaskUiCallback<Void> taskUiCallback) {
        // The activity is passed twice: once as the task's owner and once as a separate context
        // argument.
        PasswordEncryptTask passwordEncryptTask = new PasswordEncryptTask(baseActivity, taskUiCallback,
                passwordEditText, baseActivity, passwordEncryptType);
        passwordEncryptTask.start();
    }

    public static void submitPasswordWithBlackBox(BaseActivity baseActivity, PasswordEditText passwordEditText,
            String passwordEncryptType,
            TaskUiCallback<Void> taskUiCallback) {
        // The activity is passed twice here as well. SubmitPasswordTask uses the second copy to
        // show its toast.
        SubmitPasswordTask submitPasswordTask = new SubmitPasswordTask(baseActivity,
                taskUiCallback, passwordEditText, baseActivity, passwordEncryptType);
        submitPasswordTask.start();
    }

    public static void fetchSecurityInfo(BaseActivity baseActivity, String userName, String token,
            RequestCallback<SecurityBean> apiCallback) {
        VerifyCodeTask verifyCodeTask = new VerifyCodeTask(baseActivity, apiCallback, userName, token);
        verifyCodeTask.start();
    }

    public static void requestSecureAction(BaseActivity baseActivity, PasswordEditText passwordEditText,
            String passwordEncryptType,
            String content, TaskUiCallback<Void> taskUiCallback) {
        EncryptedPostTask encryptedPostTask = new EncryptedPostTask(baseActivity, taskUiCallback,
                passwordEditText, content, passwordEncryptType);
        encryptedPostTask.start();
    }

    public static void requestSecureUpdate(BaseActivity baseActivity, PasswordEditText passwordEditText,
            String passwordEncryptType, TaskUiCallback<Void> taskUiCallback) {
        LoginRequestTask loginRequestTask = new LoginRequestTask(baseActivity, taskUiCallback,
                passwordEditText, passwordEncryptType);
        loginRequestTask.start();
    }

    /**
     * Opens gesture-lock setup when enableGesture is true, and the lock's login flow otherwise.
     * Returns without calling lockerCallback when there is no user info or the user name is empty.
     */
    public static void openGestureSettings(Activity activity, boolean enableGesture, LockerCallback lockerCallback) {
        if (null == AppSession.getInstance().getUserInfo()
                || StringUtils.isEmpty(AppSession.getInstance().getUserInfo().getMobile())) {
            return;
        }
        String baseUrl;
        String sourceString = MuApplication.getInstance().getEnv();
        // "sit" and the st, st1, st2 and uat environments use the staging host. Any other value,
        // null included, falls through to the production host.
        if ("sit".equals(sourceString)) {
            baseUrl = ".api.lender-test.example";
        } else if ("st".equals(sourceString)
                || "st1".equals(sourceString)
                || "st2".equals(sourceString)
                || "uat".equals(sourceString)) {
            baseUrl = ".api.lender-test.example";
        } else {
            baseUrl = "https://.api.lender.example";
        }
        UserInfo2.Builder builder = new UserInfo2.Builder();
        builder.setBaseUrl(baseUrl);
        builder.setExtendedTimeUrl(ApiUrls.gestureModifyUrl);
        builder.setOtherInfo("");
        // The avatar URL is the head image endpoint with the current userId as its only query
        // parameter, e.g. "?userId=42".
        builder.setAvatar(ApiUrls.headImageGetUrl + "?userId=" + AppSession.getInstance().getUserInfo()
                .getUserId());
        builder.setUserName(AppSession.getInstance().getUserInfo().getMobile());
        UserInfo2 userInfo = builder.build();
        if (enableGesture) {
            LockerManager.getInstance().openGestureSetting(activity, "您可在我的-设置-安全中心再次开启手势密码", userInfo,
                    lockerCallback);
        } else {
            LockerManager.getInstance().login(activity, userInfo, lockerCallback);
        }
    }
}
