package app.core;

class HomeRequestCallback extends BaseLoader<ApiResponse<PayPwdCheckResult>> {
    /**
     * Keeps the owning task so results can reach it.
     */
    final HomeRequestTask owner;

    HomeRequestCallback(HomeRequestTask owner) {
        super();
        this.owner = owner;
    }
}
