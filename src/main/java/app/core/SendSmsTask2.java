/*
 * Posts a mobile number to the register-info URL and returns the parsed ApiResult<SmsResult> as
 * the task result; ResultCallback3 supplies the type for parsing.
 */
package app.core;

final class SendSmsTask2 extends HttpUiTask {


    final String mobile;

    /**
     * The number is stored as given; no format check happens before sending.
     */
    SendSmsTask2(BaseActivity context, RequestCallback callback, String mobile) {
        super(context, callback);
        this.mobile = mobile;
    }

    @Override
    public Object run() {
        return sendSms();
    }

    /**
     * Posts only the mobile number to ApiUrls.registerInfoUrl. No caching is set.
     */
    public ApiResult<SmsResult> sendSms() {
        String url = ApiUrls.registerInfoUrl;
        RequestBuilder<SmsResult> request = new RequestBuilder.Builder<SmsResult>()
                .setResultType(new ResultCallback3(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("mobile", mobile)
                .build();
        return request.executeRequest();
    }
}
