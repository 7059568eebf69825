package app.core;

/**
 * Navigation direction enum
 */
 enum  NavigationDirection {
    /**
     * Declared order is POP then BACK, which ordinal() reflects.
     */
    POP,

    BACK,
}
