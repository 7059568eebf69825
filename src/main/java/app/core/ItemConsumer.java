package app.core;

/**
 * Single-method callback invoked once per Point2 handed to it.
 */
public interface ItemConsumer {
    void accept(Point2 value);
}
