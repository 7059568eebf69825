/*
 * Type token for a payload-less ApiResult, kept with its CardDetailTask owner.
 */
package app.core;

class SubmitOrderTask extends TypeReference<ApiResult<Void>> {
    final CardDetailTask owner;

    SubmitOrderTask(CardDetailTask owner) {
        this.owner = owner;
    }


}
