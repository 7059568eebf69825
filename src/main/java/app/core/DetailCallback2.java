/*
 * Type token for parsing ApiResult<ApplyInfoHolder>. It keeps a reference to the task that created
 * it.
 */
package app.core;

class DetailCallback2 extends TypeReference<ApiResult<ApplyInfoHolder>> {

    final DetailRequestTask owner;

    DetailCallback2(DetailRequestTask task) {
        owner = task;
    }
}
