/*
 * A single BaseError instance created eagerly at class load, with a private constructor, so
 * getInstance always returns the same object.
 */
package app.core;

public final class SharedInstance extends BaseError {

    private static final SharedInstance instance = new SharedInstance();

    private SharedInstance() {
    }

    public static SharedInstance getInstance() {
        return instance;
    }
}
