/*
 * Throws NullPointerException with the given message on null, and otherwise returns the argument
 * so it can be used inline.
 */
package app.core;

final class Preconditions {
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
