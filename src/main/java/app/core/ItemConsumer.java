package app.core;

/**
 * Single-method callback invoked once per ResultPoint handed to it.
 */
public interface ItemConsumer {
    void accept(ResultPoint value);
}
