package app.core;

import android.app.Activity;
import android.os.Handler;

/**
 * Loads the user info in the background and posts the outcome to the handler.<br>
 */
class LogoutRunnable implements Runnable {
    final LogoutCallback presenter;
    final Handler handler;
    final Activity activity;
    final LoadingDialogManager callback;

    LogoutRunnable(LogoutCallback lc, Handler h, Activity a,
                   LoadingDialogManager manger) {
        presenter = lc;
        handler = h;
        activity = a;
        callback = manger;
    }

    @Override
    public void run() {

        // Exactly one outcome runnable is posted, then the dismiss runnable. On a single handler
        // they run in posting order, so the dialog is dismissed after the outcome is handled.
        try {
            final ApiResult<FetchDataResult> response = UserRequests.fetchUserInfo();
            handler.post(new SuccessRunnable(this, response));
        } catch (ErrorCodeException error) {
            final int errorCode = error.getErrorCode();
            // 401 goes to UnauthorizedRunnable; every other error code gets the network error toast.
            if (errorCode == 401) { // unauthorized
                handler.post(new UnauthorizedRunnable(this));
            } else {
                handler.post(new NetworkErrorToast(this));
            }
        } catch (Exception e) {
            // Any other exception, such as parsing failures, gets the generic network error toast.
            handler.post(new NetworkErrorToast(this));
        } finally {
            // always dismiss the dialog
            handler.post(new DismissDialogRunnable(this));
        }
    }
}
