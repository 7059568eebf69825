/*
 * Background HTTP task for the mobile change request: run POSTs the dynamic code, the merge
 * confirmation flag and the mobile number to the mobile change URL and returns an ApiResult
 * without a payload.
 */
package app.core;

final class CodeVerifyTask extends HttpUiTask {
    final String dynamicCode;
    final boolean isConfirmMerge;
    final String mobile;

    @Override
    protected Object run() {
        return buildRequest();
    }

    CodeVerifyTask(BaseActivity activity, RequestCallback callback, String dynamicCode,
                   boolean isConfirmMerge, String mobile) {
        super(activity, callback);
        this.dynamicCode = dynamicCode;
        this.isConfirmMerge = isConfirmMerge;
        this.mobile = mobile;
    }

    protected ApiResult<Void> buildRequest() {
        String url = ApiUrls.mobileChangeModifyUrl;
        // isConfirmMerge goes out as the text true or false through Boolean.toString, and
        // VoidTypeReference makes the result carry no body.
        return new RequestBuilder.Builder<Void>()
                .setResultType(new VoidTypeReference())
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("dynamicCode", dynamicCode)
                .addParam("isConfirmMerge", Boolean.toString(isConfirmMerge))
                .addParam("mobile", mobile)
                .build()
                .executeRequest();
    }
}
