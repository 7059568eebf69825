package app.core;

/**
 * Base of the errors a barcode reader throws when an image holds no readable code. Subclasses
 * hand out one shared instance unless stack traces are enabled (under a test run), since a
 * scan throws many of them.
 */
public abstract class BaseError extends Exception {

    protected static final boolean stackTracesEnabled = System.getProperty("surefire.test.class.path") != null;

    BaseError() {
    }

    BaseError(Throwable cause) {
        super(cause);
    }

    /**
     * Shared instances carry no stack trace; filling one in would only cost time.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return stackTracesEnabled ? super.fillInStackTrace() : null;
    }
}
