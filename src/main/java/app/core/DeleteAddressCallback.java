package app.core;

/**
 * Type token for the Void answer of DeleteAddressTask, which is kept as owner.
 */
class DeleteAddressCallback extends TypeReference<ApiResult<Void>> {

    final DeleteAddressTask owner;

    DeleteAddressCallback(DeleteAddressTask owner) {
        this.owner = owner;
    }
}
