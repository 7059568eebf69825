/*
 * Abstract holder that keeps a reflective Type alongside raw bytes in protected fields for
 * subclasses to use.
 */
package app.core;

import java.lang.reflect.Type;

public abstract class TypedPayload implements ValueProvider {

    protected Type type;
    protected byte[] data;

    public TypedPayload(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }

}
