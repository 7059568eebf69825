/*
 * Type token for a payload-less ApiResult, kept with its DeleteCardTask owner.
 */
package app.core;

class RefreshTokenTask extends TypeReference<ApiResult<Void>> {
    final DeleteCardTask owner;

    RefreshTokenTask(DeleteCardTask owner) {
        this.owner = owner;
    }


}
