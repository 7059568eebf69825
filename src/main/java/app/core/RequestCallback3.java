/*
 * TypeReference subclass fixing ApiResult<LoanProductBean>; holds a CashInstallmentTask owner.
 */
package app.core;

class RequestCallback3 extends TypeReference<ApiResult<LoanProductBean>> {

    final CashInstallmentTask owner;

    RequestCallback3(CashInstallmentTask target) {
        owner = target;
    }
}
