/*
 * TypeReference for ApiResult<CreditsResponse> that keeps its CreditLifeTask.
 */
package app.core;

class ZhimaAuthTaskHolder extends
    TypeReference<ApiResult<CreditsResponse>> {
    final CreditLifeTask owner;

    ZhimaAuthTaskHolder(CreditLifeTask act) {
        super();
        owner = act;
    }
}
