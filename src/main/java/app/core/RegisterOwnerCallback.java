package app.core;

/**
 * Type token for parsing ApiResult<DeviceResult>; keeps its owning task.
 */
class RegisterOwnerCallback extends TypeReference<ApiResult<DeviceResult>> {

    final PostDeviceRequestTask owner;

    RegisterOwnerCallback(PostDeviceRequestTask task) {
        this.owner = task;
    }
}
