package app.core;

/**
 * Outcome of the gesture login on the main thread: on success the session is already restored,
 * so the lock screen closes; otherwise the server's message is shown and the screen stays.
 */
class SuccessRunnable implements Runnable {
    final LogoutRunnable owner;
    final ApiResult<FetchDataResult> response;

    SuccessRunnable(LogoutRunnable owner, ApiResult<FetchDataResult> response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (response != null && response.isSuccess()) {
            owner.activity.finish();
        } else if (response != null && response.getErrorInfo() != null
                && !StringUtils.isEmpty(response.getErrorInfo().getContent())) {
            ToastHelper.show(owner.activity, response.getErrorInfo().getContent());
        } else {
            ToastHelper.show(owner.activity, "网络异常");
        }
    }
}
