/*
 * A ResultCallback whose four hooks do nothing, for requests whose outcome needs no handling.
 */
package app.core;

public class EmptyCallback<T> implements ResultCallback<T> {
    @Override
    public void onSuccess(BaseActivity context, T data) {

    }

    @Override
    public void onResponse(BaseActivity context, ErrorInfo errorInfo) {

    }

    @Override
    public void onError(BaseActivity context, Throwable error) {

    }

    @Override
    public void onResult(BaseActivity context, T rawData) {

    }
}
