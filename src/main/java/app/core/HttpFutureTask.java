/*
 * FutureTask for an HTTP call that, once finished, reports to the ReportListener held by the
 * request's CancelableRequest: completion with the response, cancellation, or an error code and
 * message. With no listener only FutureTask's own done() runs.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 完成时将 {@link HttpRequest} 的结果通知给 {@link ReportListener} 的 {@link FutureTask}。
 */
class HttpFutureTask extends FutureTask<HttpResponse2>{

    final HttpClient client;
    final HttpRequest request;

    HttpFutureTask(HttpClient client, Callable callable, HttpRequest request) {
        super(callable);
        this.client = client;
        this.request = request;
    }

    /**
     * FutureTask calls done() on whichever thread completes or cancels the task, so listener
     * callbacks arrive on that thread.
     */
    @Override
    protected void done() {
        CancelableRequest cr = request.getCancelableRequest();
        ReportListener listener = cr.getResponse();
        if (listener == null) {
            super.done();
        } else {
            try {
                HttpResponse2 response = get();
                // A request cancelled through CancelableRequest after the call finished is still
                // reported as cancelled and its response is dropped.
                if (isCancelled() || cr.isCancelled()) {
                    cr.cancel();
                    if (!isCancelled() || !isDone()) {
                        cancel(false);
                    }
                    listener.onCancel(cr);
                    return;
                }
                // A null response produces no callback at all.
                if (response != null) {
                    listener.onComplete(cr, response);
                }
            } catch (InterruptedException e) {
            // Code 7 marks interruption and 6 any other execution failure, unless the cause is a
            // HttpTransportException, whose own status code and description are passed instead.
            listener.onError(cr, 7, e + "");
        } catch (ExecutionException e) {
            if (null != e && null != e.getCause() && e.getCause() instanceof HttpTransportException) {
                // step into the main exception including http status code and description
                HttpTransportException transportException = (HttpTransportException) e.getCause();
                listener.onError(cr, transportException.getCode(), transportException.getDescription());
            } else {
                listener.onError(cr, 6, e + "");
            }
        } catch (CancellationException cancex) {
            // get() throws CancellationException when this task was cancelled, so the
            // CancelableRequest is cancelled too to keep both states in step.
            cr.cancel();
            listener.onCancel(cr);
        } catch (Throwable t) {
                throw new RuntimeException("An error occured while executing http request", t);
            }
        }
    }
}
