package app.core;

/**
 * Type token for the LoanProductBean answer of CashInstallmentTask, which is kept as owner.
 */
class CashInstallmentLoader extends TypeReference<ApiResult<LoanProductBean>> {

    final CashInstallmentTask owner;

    CashInstallmentLoader(CashInstallmentTask owner) {
        this.owner = owner;
    }
}
