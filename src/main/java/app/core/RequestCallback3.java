package app.core;

/**
 * Loader for loan product responses. It holds the owner it was created for.
 */
class RequestCallback3 extends TypeReference<ApiResult<LoanProductBean>> {

    final RequestOwner owner;

    RequestCallback3(RequestOwner target) {
        owner = target;
    }
}
