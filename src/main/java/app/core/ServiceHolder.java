package app.core;

import app.core.wB;

/**
 * Keeps the MessageRequestTask that created it reachable as owner.
 */
class ServiceHolder extends wB<ApiResult<ResponseData>> {

    final MessageRequestTask owner;

    ServiceHolder(MessageRequestTask owner) {
        this.owner = owner;
    }

}
