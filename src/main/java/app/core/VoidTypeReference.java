package app.core;

/**
 * Type token for an answer without data, for requests made outside a task.
 */
class VoidTypeReference extends TypeReference<ApiResult<Void>> {
}
