/*
 * HTTP task that, when run, posts the mobile number as the mobile parameter to
 * ApiUrls.mobileChangeSendNewSmsUrl and returns the request's result, parsed by a string result
 * handler bound to this task.
 */
package app.core;

final class SendSmsTask extends HttpUiTask {

    final String mobile;

    SendSmsTask(BaseActivity activity, RequestCallback callback, String mobile) {
        super(activity, callback);
        this.mobile = mobile;
    }

    @Override
    protected Object run() {
        return sendSms();
    }

    protected ApiResult<String> sendSms() {
        String url = ApiUrls.mobileChangeSendNewSmsUrl;

        RequestBuilder<String> request = new RequestBuilder.Builder<String>().setResultType(new StringResultHandler(this)).setMethod(HttpMethod.POST).setUrl(url)
                .addParam("mobile", mobile).build();

        return request.executeRequest();
    }
}
