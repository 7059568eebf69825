package app.core;

/**
 * Answers of one PermissionHelper.request: cancel() when every permission is granted (or none
 * needs asking), check() with the permissions still denied, request() with those denied for good.
 * setCallback() gets the continuation that shows the system prompt when proceeded.
 */
public interface PermissionRequester2 {
    void cancel();

    void check(String... permissions);

    void request(String... permissions);

    void setCallback(Continuation2 callback);
}
