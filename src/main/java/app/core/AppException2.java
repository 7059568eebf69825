/*
 * Checked exception that carries only the detail message given to the Exception constructor.
 */
package app.core;

public final class AppException2 extends Exception {

    public AppException2(final String detail) {
        super(detail);
    }
}
