/*
 * Labels each entry of an authorization-list response and hands the list to the authorize
 * activity; onSuccess and onResult both end in applyAuthorizeStatus, so either callback path gives
 * the same result.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoAuthorizeActivity;

public class AuthorizeResultCallback extends TaskUiCallback {
    final UserInfoAuthorizeActivity activity;

    public AuthorizeResultCallback(UserInfoAuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity baseActivity, Object result) {
        // The cast assumes the task delivered an AuthListResponse; any other type throws
        // ClassCastException here.
        applyAuthorizeStatus(baseActivity, (AuthListResponse) result);
    }

    @Override
    public void onResult(BaseActivity baseActivity, Object result) {
        onAuthorizeResult(baseActivity, (AuthListResponse) result);
    }

    public void applyAuthorizeStatus(BaseActivity baseActivity, AuthListResponse result) {
        // A null list skips the labelling, but the response is still passed to the activity at the
        // end.
        if (result.getAuthList() != null)
        for (AuthListResponse.AuthItem item : result.getAuthList()) {
            // Only authType "1" gets the first label set; every other value, null included, falls
            // to the email labels.
            if ("1".equals(item.getAuthType())) {
                item.setTitle("芝麻授权")
                        .setContent("支付宝芝麻授权")
                        .setLogoUrl(com.zl.fqbao.R.drawable.ic_mc_sesame_authorized);
            } else {
                item.setTitle("验证企业邮箱")
                        .setContent("公司邮箱验证")
                        .setLogoUrl(com.zl.fqbao.R.drawable.ic_mc_email);
            }
        }
        UserInfoAuthorizeActivity.callApplyAuthList(activity, result);
    }

    public void onAuthorizeResult(BaseActivity baseActivity, AuthListResponse result) {
        applyAuthorizeStatus(baseActivity, result);
    }
}
