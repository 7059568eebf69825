package app.core;

/**
 * Removes a bank card after the trade password; the password is read encrypted when the task
 * runs.
 */
final class BindCardTask extends HttpUiTask {

    final String cardId;
    final PasswordEditText tradePassword;
    final String passwordEncryptType;

    BindCardTask(BaseActivity context, RequestCallback callback, String cardId,
                 PasswordEditText tradePassword, String passwordEncryptType) {
        super(context, callback);
        this.cardId = cardId;
        this.tradePassword = tradePassword;
        this.passwordEncryptType = passwordEncryptType;
    }

    @Override
    protected Object run() {
        return removeCard();
    }

    protected ApiResult<Void> removeCard() {
        PasswordEditText.resetKeyCache();
        String password = tradePassword.getSecret();
        String url = ApiUrls.bankRemoveCardUrl;
        return new RequestBuilder.Builder<Void>()
                .setResultType(new TypeReference<ApiResult<Void>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cardId", cardId)
                .addParam("tradePassword", password)
                .addParam("passwordEncryptType", passwordEncryptType)
                .build()
                .executeRequest();
    }
}
