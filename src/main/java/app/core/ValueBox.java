/*
 * Serializable holder for one value of type T; the no-argument constructor leaves it null, and
 * serialization succeeds only if the value is serializable itself.
 */
package app.core;

import java.io.Serializable;

public class ValueBox<T> extends Placeholder implements Serializable {
    private T mValue;

    public ValueBox(T value) {
        this.mValue = value;
    }

    public ValueBox() {
    }

    public T get() {
        return mValue;
    }
}
