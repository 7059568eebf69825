package app.core;

import com.obverix.muapp.model.mycenter.settings.BankCardAdd;

/**
 * Binds a new bank card with the SMS code sent for it (see BankAuthRequestTask, which uses the
 * same field names).
 */
final class BankCardAddTask extends HttpUiTask<BankCardAdd> {

    final String cardNo;
    final String smsVerifyCode;
    final String idNo;
    final String mobile;
    final String name;
    final String orgCode;
    final String orgName;
    final String action;

    BankCardAddTask(BaseActivity activity, RequestCallback<BankCardAdd> callback, String cardNo,
                    String smsVerifyCode, String idNo, String mobile, String name, String orgCode,
                    String orgName, String action) {
        super(activity, callback);
        this.cardNo = cardNo;
        this.smsVerifyCode = smsVerifyCode;
        this.idNo = idNo;
        this.mobile = mobile;
        this.name = name;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.action = action;
    }

    @Override
    protected Object run() {
        return addCard();
    }

    protected ApiResult<BankCardAdd> addCard() {
        String url = ApiUrls.bankAddCardUrl;
        RequestBuilder.Builder<BankCardAdd> builder = new RequestBuilder.Builder<BankCardAdd>();
        builder.setResultType(new TypeReference<ApiResult<BankCardAdd>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cardNo", cardNo)
                .addParam("smsVerifyCode", smsVerifyCode)
                .addParam("idNo", idNo)
                .addParam("mobile", mobile)
                .addParam("name", name)
                .addParam("orgCode", orgCode)
                .addParam("orgName", orgName)
                .addParam("action", action);
        return builder.build().executeRequest();
    }
}
