package app.core;

/**
 * Type token for the Void answer of VerifyIdTask, which is kept as owner.
 */
class VerifyIdCallback extends TypeReference<ApiResult<Void>> {

    final VerifyIdTask owner;

    VerifyIdCallback(VerifyIdTask owner) {
        this.owner = owner;
    }
}
