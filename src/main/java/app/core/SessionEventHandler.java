/*
 * Handles session events for the application. A timeout clears the active user and sends the user
 * to login if needed. A true verification parameter posts account-verified and fetches config.
 */
package app.core;

class SessionEventHandler implements DataListener {
    final MuApplication owner;

    SessionEventHandler(MuApplication owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, Object param) {
        if (type == SessionConstants.SESSION_TIMEOUT) {
            LockerManager.getInstance().clearActiveUser();
            owner.redirectToLoginIfNeeded();
            return;
        }
        if (type == SessionConstants.nextValue) {
            boolean verified = false;
            // A null parameter counts as not verified; a non-Boolean one throws
            // ClassCastException.
            if (param != null) {
                verified = ((Boolean) param).booleanValue();
            }
            if (verified) {
                AccountEvents.postAccountVerified();
                owner.fetchConfig();
            }
        }
    }
}
