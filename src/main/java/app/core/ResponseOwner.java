package app.core;

import java.util.List;

/**
 * Loads the explanations of the given repayment types.
 */
final class ResponseOwner extends HttpUiTask {
    final List<String> repayTypes;

    ResponseOwner(BaseActivity activity, RequestCallback callback, List<String> repayTypes) {
        super(activity, callback);
        this.repayTypes = repayTypes;
    }

    @Override
    protected Object run() {
        return fetchDescriptions();
    }

    /**
     * Each type is its own "repayTypeList[]" entry, as CouponListTask2 sends its lists.
     */
    protected ApiResult<LoanRepaymentTypes> fetchDescriptions() {
        String url = ApiUrls.repaymentTypeDescUrl;
        RequestBuilder.Builder<LoanRepaymentTypes> builder = new RequestBuilder.Builder<LoanRepaymentTypes>();
        builder.setResultType(new ResponseTask(this))
                .setMethod(HttpMethod.POST)
                .setUrl(url);
        for (String repayType : repayTypes) {
            builder.addParam("repayTypeList[]", repayType);
        }
        return builder.build().executeRequest();
    }
}
