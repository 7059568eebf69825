/*
 * Runs one loan-calculation POST for HttpUiTask. run() builds the request from the fields captured
 * at construction and returns the parsed ApiResult<CalculateResultBean>. cashInstAmt and
 * loanPeriod are always sent. The award, reduction and repayment-type parameters are added only
 * when their key values are non-empty.
 */
package app.core;

import com.obverix.muapp.model.lending.bean.CalculateResultBean;

/**
 * All fields are final, so a task instance always sends the same parameters.
 */
final class CalculateTask extends HttpUiTask {
    final String cashInstAmt;
    final String loanPeriod;
    final String awardNo;
    final String awardAmt;
    final String awardType;
    final String reduceCnt;
    final String reduceSeq;
    final String reduceUnit;
    final String repayType;

    CalculateTask(BaseActivity activity, RequestCallback callback, String cashInstAmt, String loanPeriod,
                  String awardNo, String awardAmt, String awardType, String reduceCnt, String reduceSeq, String reduceUnit, String repayType){
        super(activity, callback);
        this.cashInstAmt = cashInstAmt;
        this.loanPeriod = loanPeriod;
        this.awardNo = awardNo;
        this.awardAmt = awardAmt;
        this.awardType = awardType;
        this.reduceCnt = reduceCnt;
        this.reduceSeq = reduceSeq;
        this.reduceUnit = reduceUnit;
        this.repayType = repayType;
    }

    @Override
    protected Object run() {
        return requestCalculate();
    }

    protected ApiResult<CalculateResultBean> requestCalculate() {
        String url = ApiUrls.loanCalculateUrl;

        RequestBuilder.Builder<ApiResult<CalculateResultBean>> builder =
                        new RequestBuilder.Builder<CalculateResultBean>()
                .setResultType(new TypeReference<ApiResult<CalculateResultBean>>() {})
                .setMethod(HttpMethod.POST)
                .setUrl(url)
                .addParam("cashInstAmt", cashInstAmt)
                .addParam("loanPeriod", loanPeriod);
        // awardNo alone decides whether the award group is sent; awardAmt and awardType then go as
        // they are, even if null or empty.
        if(null != awardNo && !"".equals(awardNo)) {
            builder.addParam("awardNo", awardNo)
            .addParam("awardAmt", awardAmt)
            .addParam("awardType", awardType);
        }
        // The three reduction parameters are sent together. If any one of them is null or empty,
        // none is sent.
        if(null != reduceCnt && !"".equals(reduceCnt) && null != reduceSeq && !"".equals(reduceSeq)
                && null != reduceUnit && !"".equals(reduceUnit)) {
            builder.addParam("reduceCnt", reduceCnt)
            .addParam("reduceSeq", reduceSeq)
            .addParam("reduceUnit", reduceUnit);
        }
        if(null != repayType && !"".equals(repayType)) {
            builder.addParam("repayType", repayType);
        }

        // Whatever executeRequest() returns becomes the task's result, passed unchanged from run()
        // to HttpUiTask.
        ApiResult<CalculateResultBean> response =  builder.build().executeRequest();
        return response;
    }
}
