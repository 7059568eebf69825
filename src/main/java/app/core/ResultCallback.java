package app.core;

/**
 * A RequestCallback that also takes cached data, delivered through onResult before the network
 * answer.
 */
public interface ResultCallback<T> extends RequestCallback<T> {
    void onResult(BaseActivity context, T data);
}
