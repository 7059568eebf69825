package app.core;

/**
 * Check canConvert for the target class before calling convert.
 */
public interface TypeAdapterFactory {

    boolean canConvert(Class<?> to);

    Object convert(Object from);
}
