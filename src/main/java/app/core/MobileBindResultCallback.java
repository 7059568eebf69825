package app.core;

/**
 * Type token for the DeviceResult answer of MobileBindTask, which is kept as owner.
 */
class MobileBindResultCallback extends TypeReference<ApiResult<DeviceResult>> {

    final MobileBindTask owner;

    MobileBindResultCallback(MobileBindTask owner) {
        this.owner = owner;
    }
}
