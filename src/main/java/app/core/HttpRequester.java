/*
 * Declares the HTTP operations callers use. Some are synchronous and return a string or a
 * TypeReference-typed result; others are asynchronous and report through a TypedCallback. It also
 * covers file downloads, posts with attached NamedFiles and raw byte posts.
 * HttpRequestFactory.createRequester returns an OkHttpRequestImpl as this type.
 */
package app.core;

import java.util.Map;

/**
 * HTTP请求执行接口
 */
public interface HttpRequester {

	<T> void get2(String url, Map<String, String> headers,
			final TypedCallback<T> callback);

	<T> void post2(String url, Map<String, String> params,
			final TypedCallback<T> callback);

	String fetchString(String url, Map<String, String> methodParams);

	<T> T execute2(TypeReference<T> typeRef, String url,
			PairList methodMap);

	<T> T executeQuietly(TypeReference<T> typeRef, String url,
			PairList methodMap);

	<T> void enqueue2(final String url, PairList methodMap,
			final TypedCallback<T> callback);

	<T> void enqueueRaw(String url, PairList methodMap,
			final TypedCallback<T> callback);

	String postString(String url, Map<String, String> methodParams);

	void download(String url, String fullPath, boolean continuable,
			TypedCallback<String> callback);

	<T> void postWithFiles(final String url, Map<String, String> params,
			NamedFile[] files, final TypedCallback<T> callback);

	<T> void postBytes(String url, byte[] data,
			final TypedCallback<T> callback);

}
