/*
 * Background task that sends a registration POST with the login and trade password secrets, user
 * name, encryption type, referee mobile and SMS code. It returns the parsed FetchDataResult.
 */
package app.core;

final class RegisterTask extends HttpUiTask<FetchDataResult> {

    final PasswordEditText loginPassword;

    final PasswordEditText tradePassword;

    final String loginUserName, passwordEncryptType, refereeMobile, smsVerifyCode;


    RegisterTask(BaseActivity session, RequestCallback<FetchDataResult> callback, PasswordEditText loginPassword, PasswordEditText tradePassword, String loginUserName, String passwordEncryptType, String refereeMobile, String smsVerifyCode) {
        super(session, callback);
        this.loginPassword = loginPassword;
        this.tradePassword = tradePassword;
        this.loginUserName = loginUserName;
        this.passwordEncryptType = passwordEncryptType;
        this.refereeMobile = refereeMobile;
        this.smsVerifyCode = smsVerifyCode;
    }

    @Override
    public Object run() {
        return register();
    }

    public ApiResult<FetchDataResult> register() {
        // The shared key cache is reset before either secret is read, so both getSecret calls run
        // after the reset.
        PasswordEditText.resetKeyCache();
        String enPw = loginPassword.getSecret();
        // This local variable holds the trade password field's secret and is sent as
        // "tradePassword". The loginPassword field's secret, held in enPw, is sent as
        // "loginPassword".
        String loginPassword = this.tradePassword.getSecret();
        String url = ApiUrls.registerUrl;
        RequestBuilder.Builder<FetchDataResult> builder = new RequestBuilder.Builder<FetchDataResult>()
                .setResultType(new RegisterCallback(this)).setMethod(HttpMethod.POST).setUrl(url);
        // Parameters are added in this order before build. No cache is set, so the request always
        // goes through executeRequest.
        RequestBuilder request = builder.addParam("loginPassword", enPw).addParam("loginUserName", this.loginUserName)
                .addParam("passwordEncryptType", this.passwordEncryptType)
                .addParam("refereeMobile", this.refereeMobile)
                .addParam("tradePassword", loginPassword)
                .addParam("smsVerifyCode", this.smsVerifyCode).build();
        return request.executeRequest();
    }
}
