package app.core;

/**
 * Type token for the cached child-category request of RequestLauncher.
 */
final class SuccessDataSubscriber extends TypeReference<ApiResult<AccountInfo>> {}
