/*
 * A TypedCallback that ignores both success and failure results.
 */
package app.core;

public
class EmptyHttpCallback<T> extends TypedCallback<T>
{
    @Override
    public void onFailure(int code, String message, Throwable error)
    {

    }

    @Override
    public void onSuccess(int code, T data)
    {

    }
}
