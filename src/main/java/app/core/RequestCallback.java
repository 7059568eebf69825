/*
 * Callback contract for requests: a parsed result, an error reply described by ErrorInfo, or a
 * thrown exception, each handed the calling activity.
 */
package app.core;

public interface RequestCallback<T> {
	void onSuccess(BaseActivity context, T result);

	void onResponse(BaseActivity activity, ErrorInfo error);

	// 执行结果回调方法
	void onError(BaseActivity context, Throwable exception);
}
