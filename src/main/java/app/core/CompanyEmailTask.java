/*
 * POSTs a company name and an email address to ApiUrls.sendEmailCodeUrl and returns the
 * ApiResult<Void>, which has no data payload, as the task's result.
 */
package app.core;

final class CompanyEmailTask extends HttpUiTask {

    /**
     * Both values are fixed at construction and sent unchanged as the "companyName" and "email"
     * form parameters.
     */
    final String companyName;
    final String email;

    CompanyEmailTask(BaseActivity context, RequestCallback callback, String companyName, String email) {
        super(context, callback);
        this.companyName = companyName;
        this.email = email;
    }

    @Override
    protected Object run() {
        return performRequest();
    }

    protected ApiResult<Void> performRequest() {
        String url = ApiUrls.sendEmailCodeUrl;
        return new RequestBuilder.Builder<Void>()
                .setResultType(new CompanyEmailCallback(this))
                .setMethod(HttpMethod.POST)
                .addParam("companyName", companyName)
                .addParam("email", email)
                .setUrl(url)
                .build().executeRequest();
    }
}
