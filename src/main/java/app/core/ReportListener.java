/*
 * Callbacks for the lifecycle of a cancelable request: start, progress, error with a code and
 * message, completion with a BaseFrame body, and cancel. Each callback receives the request.
 */
package app.core;

public interface ReportListener {

    //开始时调用
    void onStart(final CancelableRequest request);

    //进度变化时调用
    void onProgress(final CancelableRequest cancel, double progress);

    //发生错误时调用
    void onError(final CancelableRequest cancel, int errorCode, String msg);

    //完成时调用
    void onComplete(final CancelableRequest request, BaseFrame body);

    //取消时调用
    void onCancel(final CancelableRequest cancel);

}
