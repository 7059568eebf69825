/*
 * Runs a Callable once and reports to a ResultCallback4: cancelled if the token is already
 * cancelled or the call throws CancellationException, success with the returned value, or error
 * with any other Exception.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

final class CallbackTask implements Runnable {

    final CancellationToken token;
    final ResultCallback4 callback;
    final Callable callable;

    CallbackTask(CancellationToken token, ResultCallback4 callback, Callable callable) {
        this.token = token;
        this.callback = callback;
        this.callable = callable;
    }

    @Override
    public void run() {
        // check cancellation token status
        if(null != token && token.isCancelled()) {
            callback.onCancelled();
            return;
        }

        // The token is checked only before the call, so a later cancellation is seen only if the
        // Callable throws CancellationException.
        try {
            Object result = callable.call();
            callback.onSuccess(result);
        } catch(CancellationException ce) {
            callback.onCancelled();
        } catch(Exception ex) {
            callback.onError(ex);
        }
    }
}
