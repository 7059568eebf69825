/*
 * Result type that HomeRequestTask gives its builder, so replies parse as
 * ApiResult<PayPasswordStatus>.
 */
package app.core;

class HomeRequestCallback extends TypeReference<ApiResult<PayPasswordStatus>> {
    final HomeRequestTask owner;

    HomeRequestCallback(HomeRequestTask owner) {
        super();
        this.owner = owner;
    }
}
