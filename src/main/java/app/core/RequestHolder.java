package app.core;

import app.core.wB;

/**
 * Holds the ApiRequest it was created for, with String as the type argument.
 */
class RequestHolder extends wB<String> {

	final ApiRequest service;

	RequestHolder(ApiRequest service) {
		this.service = service;
	}

}
