/*
 * Continuation that passes a finished Task's outcome to the source's callback as cancelled, error
 * or success, and always returns null.
 */
package app.core;

class ResultForwarder implements Continuation {

    final CancellableCallback source;

    ResultForwarder(CancellableCallback source) {
        this.source = source;
    }

    @Override
    public Void then(Task task) {
        // cancellation check
        if(null != source.token && source.token.isCancelled()) {
            source.callback.onCancelled();
            return null;
        }

        if(task.isCancelled()) {
            source.callback.onCancelled();
        } else if(task.isFaulted()) {
            source.callback.onError(task.getError());
        } else {
            source.callback.onSuccess(task.getResult());
        }

        return null;
    }
}
