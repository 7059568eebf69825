package app.core;

import app.core.wB;

/**
 * Keeps the LoginRequestTask that created it for as long as this subscriber lives.
 */
class VoidRequestSubscriber extends wB<ApiResult<Void>> {
	final LoginRequestTask owner;

	VoidRequestSubscriber(LoginRequestTask owner) {
		this.owner = owner;
	}
}
