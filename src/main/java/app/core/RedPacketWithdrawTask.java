/*
 * HTTP task that posts a cash-bonus withdrawal: run() builds a non-cached POST to
 * ApiUrls.withdrawCashBonusUrl from the award fields, the card id and the password read from the
 * PasswordEditText, and returns the request's ApiResult.
 */
package app.core;

import com.obverix.muapp.model.mycenter.RedPacketWithdrawResult;

final class RedPacketWithdrawTask extends HttpUiTask {
    final PasswordEditText session;
    final String encryptType;
    final String cardId, awardType, awardNo, awardAmount;
    final String status4;

    /**
     * Arguments map as amount to awardAmount, id to awardNo, type to awardType, enc to encryptType
     * and status to status4.
     */
    RedPacketWithdrawTask(BaseActivity baseActivity, RequestCallback helper, PasswordEditText session, String amount, String id, String type, String cardId, String enc, String status) {
        super(baseActivity, helper);
        this.session = session;
        this.awardAmount = amount;
        this.awardNo = id;
        this.awardType = type;
        this.cardId = cardId;
        this.encryptType = enc;
        this.status4 = status;
    }

    @Override
    protected Object run() {
        return requestWithdraw();
    }

    protected ApiResult<RedPacketWithdrawResult> requestWithdraw() {
        String url = ApiUrls.withdrawCashBonusUrl;
        // The key cache is reset before getSecret is called, so the password is read after the
        // reset.
        PasswordEditText.resetKeyCache();
        String password = session.getSecret();
        RequestBuilder.Builder builder = new RequestBuilder.Builder<>();
        builder.setResultType(new RedPacketWithdrawRequest(this)).setMethod(HttpMethod.POST).setUrl(url);
        builder.addParam("awardAmt", awardAmount)
                .addParam("awardNo",awardNo)
                .addParam("awardType",awardType)
                .addParam("cardId",cardId)
                .addParam("password",password)
                .addParam("passwordEncryptType",encryptType)
                .setCacheEnabled(false);
        // Only an empty string leaves out the status parameter; null is not equal to "" and is
        // still added.
        if (!"".equals(status4)) {
            builder.addParam("status", status4);
        }
        RequestBuilder<RedPacketWithdrawResult> request = builder.build();
        return request.executeRequest();
    }
}
