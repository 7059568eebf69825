package app.core;

/**
 * Fixes TypeReference's type argument to ApiResult<Void> and keeps the owning CodeVerifyTask.
 */
class ProxyCallback extends TypeReference<ApiResult<Void>> {
    final CodeVerifyTask outer;

    ProxyCallback(CodeVerifyTask outer) {
        this.outer = outer;
    }
}
