package app.core;

/**
 * Application state posted on the event bus when safe boot forces an update.
 */
class AppStateEvent {

    private final boolean updating;
    private final boolean forced;

    AppStateEvent(boolean updating, boolean forced) {
        this.updating = updating;
        this.forced = forced;
    }

    public boolean isUpdating() {
        return updating;
    }

    public boolean isForced() {
        return forced;
    }
}
