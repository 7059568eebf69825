/*
 * Static entry points that create and start the sign and verify tasks. Results reach the callbacks
 * passed in.
 */
package app.core;

public class RequestLauncher3 {

    public static void startSignRequest(final BaseActivity base, final String content,
                                        final RequestCallback<SignResponse> callback) {
        final SignRequestTask task = new SignRequestTask(base, callback, content);
        // start runs the task. The sign request itself is built in SignRequestTask.
        task.start();
    }

    public static void startVerifyRequest(final BaseActivity base, final String content,
                                          final String sign, final String jumpUrl,
                                          final RequestCallback<VerifyResponse> callback) {
        // content, sign and jumpUrl are handed to SubmitPaymentResultTask unchanged.
        final SubmitPaymentResultTask task = new SubmitPaymentResultTask(base,
                callback, content, sign, jumpUrl);
        task.start();
    }
}
