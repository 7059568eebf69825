/*
 * Moves the user's account to a new mobile number in two steps: request an SMS code for the typed
 * number, then submit that code together with the number. Clicks arrive in onClickView, which
 * validates the input and hands off to SecurityRequests with handlers from app.core. The static
 * get, set and invoke helpers at the end let code outside the class reach the receiver, the timer,
 * the merge flags and the user-name update. When needMerge is set, submitting first shows a
 * confirmation dialog, and its positive button resubmits with merging turned on.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import app.core.ApiUrls;
import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.ButtonCountdownTimer;
import app.core.ClearEditText;
import app.core.LockerManager;
import app.core.Md5Util;
import app.core.ModifyPhoneSuccessHandler;
import app.core.ModifyPhoneVerifyCodeHandler;
import app.core.MuApplication;
import app.core.SecurityRequests;
import app.core.SmsCodeReceiver;
import app.core.Storage;
import app.core.StorageFactory;
import app.core.StringUtils;
import app.core.UserInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号码
 */
public class SecurityModifyMobileSetNewPhoneNumberActivity extends BaseActivity {
    /**
     * Public so the ViewBinder can assign it directly; it is null again after unbind.
     */
    @Bind
    public ClearEditText mNewPhoneNum;        // 新手机号
    @Bind
    public TextView mGetVerifyCode;         // 获取验证码
    @Bind
    public EditText mVerifyCode;            // 短信验证码

    /**
     * Only present after setReceiver; onDestroy unregisters it when non-null and then drops the
     * reference.
     */
    private SmsCodeReceiver receiver;
    /**
     * Countdown for the get-code button, stored through setDataCallback and cancelled by both
     * onDestroy and invokeInit.
     */
    private ButtonCountdownTimer dataCallback;
    /**
     * Filled by parseMergeFlags; while it is true, submitModify asks for confirmation before
     * calling modifyPhone with merging on.
     */
    private boolean needMerge;  // 是否需要合并
    /**
     * Also filled by parseMergeFlags, which returns its value; no other method in this class reads
     * it.
     */
    private boolean notAllowModify;

    @Override
    public String getPageName() {
        return "SecurityModifyMobileSetNewPhoneNumberActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_modify_mobile_set_new_phone_number);
        // Binding must follow setContentView so that the required views exist when the binder
        // looks them up.
        BindingUtils.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改手机号码");
        // The group sizes 3, 4 and 4 add up to the length 11 given first, so the pattern covers
        // the whole number.
        mNewPhoneNum.setFormatPattern(11, new int[]{3, 4, 4});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the reference after unregistering keeps a later cleanup from unregistering the
        // same receiver twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        // Cancels any running countdown so it does not outlive the activity.
        if (dataCallback != null) {
            dataCallback.cancel();
            dataCallback = null;
        }
    }

    @OnClick
    public void onClickView(View v) {
        switch (v.getId()) {
            // 获取短信验证码
            case R.id.modify_mobile_get_verify_code_button:
                validateAndRequestCode();
                break;
            // 提交修改
            case R.id.modify_mobile_submit_button:
                submitModify();
                break;
            default:
                break;
        }
    }

    /**
     * An empty input stops with one message and an invalid one with another, so a code is
     * requested only for a number that passes StringUtils.isValidPhone. The code field is cleared
     * before sending so an old code is not left in it.
     */
    private void validateAndRequestCode() {
        // 判断手机号
        if (mNewPhoneNum.getInputText().equals("")) {
            showToast("请输入新手机号码");
            return;
        } else {
            if (!StringUtils.isValidPhone(mNewPhoneNum.getInputText())) {
                showToast("请输入有效的手机号码");
                return;
            }
        }
        // 重置验证码数据
        mVerifyCode.setText("");
        sendVerifyCode();
    }

    /**
     * Checks run in order: number present, number valid, code present. Only when all three pass
     * does needMerge choose between the confirmation dialog and a direct modifyPhone call with
     * merging off.
     */
    private void submitModify() {
        if (TextUtils.isEmpty(mNewPhoneNum.getInputText())) {
            showToast("请输入新手机号码");
            return;
        }
        if (!StringUtils.isValidPhone(mNewPhoneNum.getInputText())) {
            showToast("请输入有效的手机号码");
            return;
        }
        if (TextUtils.isEmpty(mVerifyCode.getText())) {
            showToast("请输入验证码");
        } else {
            if (needMerge) {
                // Request code 0 ties this dialog to onPositiveClick. substring(7) keeps the
                // characters after the seventh, so for 13812345678 the message shows 5678.
                buildDialog("账号合并提示",
                        getResources().getString(R.string.security_modify_phone_merge,
                                mNewPhoneNum.getInputText().substring(7)), "确认", "放弃", 0, null);
            } else {
                modifyPhone(false, mVerifyCode.getText().toString(), mNewPhoneNum.getText());
            }
        }
    }

    @Override
    public void onPositiveClick(int ReqCode, Object data) {
        // The merge dialog in submitModify is built with request code 0; confirming it resubmits
        // the same code and number with mergeAccount true.
        if (ReqCode == 0) {
            modifyPhone(true, mVerifyCode.getText().toString(), mNewPhoneNum.getInputText());
        }
    }

    /*
    * 发送短信验证码
    */
    private void sendVerifyCode() {
        // Requests an SMS code for the number returned by getInputText;
        // ModifyPhoneVerifyCodeHandler receives the result.
        SecurityRequests.requestToken(this, mNewPhoneNum.getInputText(), new ModifyPhoneVerifyCodeHandler(this));
    }

    /**
     * 修改手机号码
     */
    public void modifyPhone(
            boolean mergeAccount, String token, String modifyPhone) {

        // The SMS code travels as the token argument, and ModifyPhoneSuccessHandler handles the
        // response.
        SecurityRequests.requestToggleGesture(this, mergeAccount, token, modifyPhone, new ModifyPhoneSuccessHandler(this));
    }

    /**
     * optBoolean yields false for a missing key, so {"isNeedMerge":true} sets needMerge true and
     * notAllowModify false. On malformed JSON both flags keep their previous values, and the
     * previous notAllowModify is returned.
     */
    private boolean parseMergeFlags(final String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            needMerge = jsonObject.optBoolean("isNeedMerge");
            notAllowModify = jsonObject.optBoolean("isNotAllowModify");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notAllowModify;
    }

    /**
     * 更新用户名
     */
    private void updateUserName(String userName) {
        // The name is stored under the "User" storage before the locker record is rebuilt.
        Storage storage = StorageFactory.getStorage("User");
        storage.putString("userName", userName);
        String uuid = AppSession.getInstance().getUserInfo().getUserId();
        // Reading with default true and writing the value back stores true when the key is absent
        // and leaves an existing value unchanged. The key is per user because it appends the MD5
        // of the user id.
        boolean isFristLogin = storage.getBoolean("firstLogin" + Md5Util.md5(uuid), true);
        storage.putBoolean("firstLogin" + Md5Util.md5(uuid), isFristLogin);
        // The environment name picks the base URL: sit, st, st1 and st2 all get the same test
        // host, and any other value keeps the default.
        String env = MuApplication.getInstance().getEnv();
        String cachedUrl = "https://.api.lender.example";
        if ("sit".equals(env)) {
            cachedUrl = ".api.lender-test.example";
        } else if ("st".equals(env) || "st1".equals(env) || "st2".equals(env)) {
            cachedUrl = ".api.lender-test.example";
        }
        UserInfo2.Builder builder = new UserInfo2.Builder();
        builder.setBaseUrl(cachedUrl);
        builder.setExtendedTimeUrl(ApiUrls.gestureModifyUrl);
        builder.setOtherInfo("");
        // The avatar URL is the head-image endpoint with the current user id as its userId query
        // parameter.
        builder.setAvatar(ApiUrls.headImageGetUrl + "?" + "userId="
                + AppSession.getInstance().getUserInfo().getUserId());
        builder.setUserName(userName);
        UserInfo2 userInfo = builder.build();
        // Saves the rebuilt record first, then clears the locker manager's active user.
        LockerManager.getInstance().saveUserInfo(userInfo);
        LockerManager.getInstance().clearActiveUser();
    }

    /**
     * These static accessors give code outside the class access to the private receiver, timer and
     * flag state.
     */
    public static SmsCodeReceiver getReceiver(SecurityModifyMobileSetNewPhoneNumberActivity activity) {
        return activity.receiver;
    }

    public static void setReceiver(SecurityModifyMobileSetNewPhoneNumberActivity activity, SmsCodeReceiver receiver) {
        activity.receiver = receiver;
    }

    public static ButtonCountdownTimer getDataCallback(SecurityModifyMobileSetNewPhoneNumberActivity activity) {
        return activity.dataCallback;
    }

    public static void setDataCallback(SecurityModifyMobileSetNewPhoneNumberActivity activity, ButtonCountdownTimer timer) {
        activity.dataCallback = timer;
    }

    /**
     * Returns the parsed notAllowModify value; on malformed JSON that is whatever value it held
     * before.
     */
    public static boolean invokeParseFlags(SecurityModifyMobileSetNewPhoneNumberActivity activity, String response) {
        return activity.parseMergeFlags(response);
    }

    public static void invokeUpdateUserName(SecurityModifyMobileSetNewPhoneNumberActivity activity, String userName) {
        activity.updateUserName(userName);
    }

    /**
     * Puts the screen back to its starting state: no countdown running and both merge flags cleared.
     */
    public static void invokeInit(SecurityModifyMobileSetNewPhoneNumberActivity activity) {
        // Unlike onDestroy, this leaves the SMS receiver registered.
        if (activity.dataCallback != null) {
            activity.dataCallback.cancel();
            activity.dataCallback = null;
        }
        activity.needMerge = false;
        activity.notAllowModify = false;
    }
}
