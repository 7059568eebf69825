package app.core;

/**
 * Shared instance, unless in debug mode.
 */
public final class AppSingleton extends BaseError {

    private static final AppSingleton instance = new AppSingleton();

    private AppSingleton() {
    }

    public static AppSingleton getInstance() {
        // In debug mode every call returns a new object, so no state is shared between callers.
        if (stackTracesEnabled) {
            // fresh instance
            return new AppSingleton();
        }
        return instance;
    }
}
