package app.core;

/**
 * Registered after the user chose "forgot gesture": at the next login the stored count of wrong
 * gesture tries is cleared, once.
 */
class ClearCallback implements DataListener {
    final LogoutCallback owner;

    ClearCallback(LogoutCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int eventType, Object data) {
        StorageFactory.getDefaultStorage().putInt("_locker_error_times", 0);
        EventBus.getInstance().unregister(this);
    }
}
