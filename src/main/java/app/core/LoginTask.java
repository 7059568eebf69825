package app.core;

/**
 * Logs in with the phone number and the encrypted login password. A first login of an account
 * opened offline also sends the ID number, the real name and the SMS code; plain logins send
 * them empty.
 */
final class LoginTask extends HttpUiTask<FetchDataResult> {

    final PasswordEditText loginPassword;
    final String loginUserName;
    final String idNo;
    final String name;
    final String smsVerifyCode;
    final String passwordEncryptType;

    LoginTask(BaseActivity activity, RequestCallback<FetchDataResult> callback, PasswordEditText loginPassword,
              String loginUserName, String idNo, String name, String smsVerifyCode, String passwordEncryptType) {
        super(activity, callback);
        this.loginPassword = loginPassword;
        this.loginUserName = loginUserName;
        this.idNo = idNo;
        this.name = name;
        this.smsVerifyCode = smsVerifyCode;
        this.passwordEncryptType = passwordEncryptType;
    }

    @Override
    public Object run() {
        return login();
    }

    public ApiResult<FetchDataResult> login() {
        // The key cache is reset before the secret is read, as in RegisterTask.
        PasswordEditText.resetKeyCache();
        String password = loginPassword.getSecret();
        String url = ApiUrls.loginUrl;
        return new RequestBuilder.Builder<FetchDataResult>()
                .setResultType(new UserInfoCallback3(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("loginUserName", loginUserName)
                .addParam("loginPassword", password)
                .addParam("passwordEncryptType", passwordEncryptType)
                .addParam("idNo", idNo)
                .addParam("name", name)
                .addParam("smsVerifyCode", smsVerifyCode)
                .build()
                .executeRequest();
    }
}
