/*
 * Subclasses TypeReference with ApiResult<ResponseData> as its type argument, keeping its
 * MessageRequestTask owner.
 */
package app.core;

import app.core.TypeReference;

class ServiceHolder extends TypeReference<ApiResult<ResponseData>> {

    final MessageRequestTask owner;

    ServiceHolder(MessageRequestTask owner) {
        this.owner = owner;
    }

}
