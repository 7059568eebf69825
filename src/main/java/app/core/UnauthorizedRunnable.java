package app.core;

/**
 * The gesture login was refused (401): the session is gone, so the user leaves the lock screen the
 * same way as a DEFAULT exit (logout and login screen).
 */
class UnauthorizedRunnable implements Runnable {
    final LogoutRunnable owner;

    UnauthorizedRunnable(LogoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.presenter.onExit(owner.activity, LogoutType.DEFAULT);
        owner.activity.finish();
    }
}
