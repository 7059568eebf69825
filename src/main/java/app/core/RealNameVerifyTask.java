/*
 * HTTP task that posts a real-name check to the given URL with the ID number, name, password and
 * password encryption type. run is the task body, and its return value is the request's ApiResult.
 */
package app.core;

final class RealNameVerifyTask extends HttpUiTask {

    final PasswordEditText passwordProvider;
    final String requestUrl;
    final String idNumber;
    final String name;
    final String encryptType;

    RealNameVerifyTask(BaseActivity activity, RequestCallback callback, PasswordEditText passwordProvider, String requestUrl, String idNumber,
                       String name, String encryptType) {
        super(activity, callback);
        this.passwordProvider = passwordProvider;
        this.requestUrl = requestUrl;
        this.idNumber = idNumber;
        this.name = name;
        this.encryptType = encryptType;
    }

    @Override
    protected Object run() {
        return requestRealNameVerify();
    }

    protected ApiResult<Void> requestRealNameVerify() {
        // Resets the key cache before reading the password field's secret; that secret is sent as
        // the password parameter.
        PasswordEditText.resetKeyCache();
        String password = passwordProvider.getSecret();
        return new RequestBuilder.Builder<Void>().setResultType(new VoidResultTask(this)).setMethod(HttpMethod.POST).setUrl(requestUrl).addParam("idNo",
                idNumber).addParam("name", name).addParam("password", password).addParam("passwordEncryptType", encryptType).build().executeRequest();
    }

}
