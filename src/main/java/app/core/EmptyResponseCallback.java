/*
 * Type token for parsing ApiResult<FetchDataResult>; unlike the other tokens, it keeps no owning
 * task.
 */
package app.core;

final class EmptyResponseCallback extends TypeReference<ApiResult<FetchDataResult>> {
}
