package app.core;

/**
 * Fixes TypeHolder's type argument to ApiResult<Void> and keeps the owning CodeVerifyTask.
 */
class ProxyCallback extends TypeHolder<ApiResult<Void>> {
    final CodeVerifyTask outer;

    ProxyCallback(CodeVerifyTask outer) {
        this.outer = outer;
    }
}
