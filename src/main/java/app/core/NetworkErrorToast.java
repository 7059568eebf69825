/*
 * Shows a fixed Chinese network-error toast on the owning LogoutRunnable's activity when run.
 */
package app.core;

class NetworkErrorToast implements Runnable {
    final LogoutRunnable owner;

    NetworkErrorToast(LogoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastHelper.show(this.owner.activity, "网络异常");
    }
}
