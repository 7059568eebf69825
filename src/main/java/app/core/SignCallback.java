/*
 * Type token for parsing ApiResult<SignResponse>. It keeps a reference to the task that created
 * it.
 */
package app.core;

class SignCallback extends TypeReference<ApiResult<SignResponse>> {

    final SignRequestTask owner;

    SignCallback(SignRequestTask task) {
        owner = task;
    }
}
