/*
 * Contract for writing an object and reading back bytes.
 */
package app.core;

public interface ObjectBytes {
    void writeObject(Object obj);
    byte[] readBytes();
}
