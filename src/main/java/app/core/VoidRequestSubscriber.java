/*
 * Fixes TypeReference's type argument to ApiResult<Void> and keeps its owning LoginRequestTask.
 */
package app.core;

import app.core.TypeReference;

class VoidRequestSubscriber extends TypeReference<ApiResult<Void>> {
	final LoginRequestTask owner;

	VoidRequestSubscriber(LoginRequestTask owner) {
		this.owner = owner;
	}
}
