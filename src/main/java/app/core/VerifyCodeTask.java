/*
 * Posts a mobile number and dynamic code to the login-password reset verification URL and returns
 * the result parsed as ApiResult<SecurityBean>; run delegates to buildVerifyRequest.
 */
package app.core;

import com.obverix.muapp.model.mycenter.settings.SecurityBean;

final class VerifyCodeTask extends HttpUiTask {
    /**
     * Both values are set once in the constructor and sent as given.
     */
    final String mobile;
    final String dynamicCode;

    VerifyCodeTask(BaseActivity activity, RequestCallback callback, String mobile, String dynamicCode) {
        super(activity, callback);
        this.mobile = mobile;
        this.dynamicCode = dynamicCode;
    }

    @Override
    protected Object run() {
        return buildVerifyRequest();
    }

    protected ApiResult<SecurityBean> buildVerifyRequest() {
        String url = ApiUrls.loginPasswordResetVerifyUrl;
        RequestBuilder.Builder<SecurityBean> builder = new RequestBuilder.Builder<>();
        // A SecurityBeanCallback built around this task supplies the response type.
        builder.setResultType(new SecurityBeanCallback(this));
        builder.setMethod(HttpMethod.POST);
        builder.setUrl(url);
        builder.addParam("mobile", mobile);
        builder.addParam("dynamicCode", dynamicCode);
        return builder.build().executeRequest();
    }
}
