/*
 * On task success, replaces the session's user info with the fetched fields and closes the
 * phone-verification activity.
 */
package app.core;

class CouponAddCallback extends TaskUiCallback<FetchDataResult> {
    final AddBankCardVerifyPhoneNumActivity activity;

    CouponAddCallback(AddBankCardVerifyPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, FetchDataResult result) {
        // 刷新用户信息
        AppSession appSession = AppSession.getInstance();

        // The arguments follow UserInfo's constructor order: vip, avatar, nickname, phone,
        // address, id card, user id. Reordering them would put values into the wrong fields
        // without any error.
        appSession.setUserInfo(new UserInfo(result.getVip(),
                result.getAvatarUrl(),
                result.getNickname(),
                result.getPhone(),
                result.getAddress(),
                result.getIdCard(),
                result.getUserId()));

        // Uses the stored field, not the parameter of the same name, so the verification page is
        // the one that finishes.
        this.activity.finish();
    }
}
