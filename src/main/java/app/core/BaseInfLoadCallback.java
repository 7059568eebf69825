/*
 * Applies a loaded profile to the base-info activity: both callback paths cast the result to
 * ProfileResponse and call applyUserInfo, which stores the info, records five saved field values
 * and then refreshes all fragments.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;

public class BaseInfLoadCallback extends TaskUiCallback {
    final UserInfoBaseInfActivity activity;

    public BaseInfLoadCallback(UserInfoBaseInfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object result) {
        applyUserInfo(baseActivity, (ProfileResponse) result);
    }

    @Override
    public void onResult(BaseActivity baseActivity, Object result) {
        onUserInfoLoaded(baseActivity, (ProfileResponse) result);
    }

    public void applyUserInfo(BaseActivity baseActivity, ProfileResponse result) {
        UserInfoBaseInfActivity.setInfo(activity, result.getInfoVo());
        // 设置初始值
        UserInfoBaseInfActivity.setSavedTel(activity, UserInfoBaseInfActivity.getInfo(activity).getCompanyAddress());
        // These setters read back through getInfo, so setInfo must run first, and each saved value
        // comes from the info that was just stored.
        UserInfoBaseInfActivity.setSavedHomeTel(activity, UserInfoBaseInfActivity.getInfo(activity).getLiveAddress());
        UserInfoBaseInfActivity.setSavedCompanyTel(activity, UserInfoBaseInfActivity.getInfo(activity).getCompanyTel());
        UserInfoBaseInfActivity.setSavedContactsPhone(activity, UserInfoBaseInfActivity.getInfo(activity).getContactMobile());
        UserInfoBaseInfActivity.setSavedPhone(activity, UserInfoBaseInfActivity.getInfo(activity).getContactMobileSecond());

        // The refresh comes last, after the info and all five saved values are in place.
        UserInfoBaseInfActivity.refreshAllFragments(activity);
    }

    public void onUserInfoLoaded(BaseActivity baseActivity, ProfileResponse result) {
        applyUserInfo(baseActivity, result);
    }
}
