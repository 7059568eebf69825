package app.core;

/**
 * Type token for the Void answer of UpdateAddressTask, which is kept as owner.
 */
class SaveAddressCallback extends TypeReference<ApiResult<Void>> {

    final UpdateAddressTask owner;

    SaveAddressCallback(UpdateAddressTask owner) {
        this.owner = owner;
    }
}
