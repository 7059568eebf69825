/*
 * Factory for Failure errors: when stack traces are disabled, both methods return one shared
 * instance and the cause is dropped; otherwise each call builds a new one.
 */
package app.core;

public final class Failure extends BaseError {
    private static final Failure SHARED = new Failure();

    private Failure() {
        super();
    }

    private Failure(Throwable cause) {
        super(cause);
    }

    public static Failure newFailure() {
        return stackTracesEnabled ? new Failure() : SHARED;
    }

    public static Failure wrap(Throwable cause) {
        return stackTracesEnabled ? new Failure(cause) : SHARED;
    }
}
