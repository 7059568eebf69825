/*
 * Callback that ignores both the success response and the failure details it receives.
 */
package app.core;

final class NoOpSink extends TypedCallback<Object> {
    @Override
    public void onSuccess(int statusCode, Object response) {
    }

    @Override
    public void onFailure(int statusCode, String errorMessage, Throwable throwable) {
    }
}
