package app.core;

import app.core.TypeReference;

/**
 * Holds the RequestBuilder it was created for, with String as the type argument.
 */
class RequestHolder extends TypeReference<String> {

	final RequestBuilder service;

	RequestHolder(RequestBuilder service) {
		this.service = service;
	}

}
