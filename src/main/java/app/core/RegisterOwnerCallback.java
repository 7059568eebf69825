package app.core;

/**
 * Type token for parsing ApiResponse<DeviceResult>; keeps its owning task.
 */
class RegisterOwnerCallback extends TypeReference<ApiResponse<DeviceResult>> {

    final PostDeviceRequestTask owner;

    RegisterOwnerCallback(PostDeviceRequestTask task) {
        this.owner = task;
    }
}
