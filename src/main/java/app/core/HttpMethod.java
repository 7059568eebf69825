package app.core;

/**
 * Http 请求的方式
 */
public enum HttpMethod {
	/**
	 * Http GET
	 */
	GET,
	/**
	 * Http POST
	 */
	POST
}
