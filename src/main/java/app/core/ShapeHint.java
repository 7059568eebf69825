package app.core;

/**
 * Which Data Matrix symbol shapes an encoder may choose: any, only square ones, or only
 * rectangular ones.
 */
public enum ShapeHint {

    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE,
}
