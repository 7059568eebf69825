/*
 * Callback for the device-info log post in SafeBootManager.handleCrashLog; success goes to
 * onLogUploaded, which is empty, and failure is ignored.
 */
package app.core;

class SafeBootLogCallback extends TypedCallback<String> {
    final SafeBootManager manager;

    SafeBootLogCallback(SafeBootManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, String data) {
        onLogUploaded(statusCode, (String)data);
    }

    @Override
    public void onFailure(int statusCode, String info, Throwable e) {
    }

    public void onLogUploaded(int statusCode, String response) {

    }
}
