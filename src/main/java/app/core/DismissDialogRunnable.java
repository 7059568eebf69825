/*
 * Dismisses the owning LogoutRunnable's callback dialog, and does nothing when that dialog is null
 * or no longer showing, so running it late or twice is harmless.
 */
package app.core;

class DismissDialogRunnable implements Runnable {
    final LogoutRunnable owner;

    DismissDialogRunnable(LogoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(this.owner.callback != null && this.owner.callback.isShowing()) {
            this.owner.callback.dismiss();
        }
    }
}
