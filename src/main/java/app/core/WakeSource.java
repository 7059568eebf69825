/*
 * Enum of nine named constants with no fields or behaviour; only their names and order are
 * defined.
 */
package app.core;

public enum WakeSource {
    IDLE,
    CELL,
    PHONE,
    WIFI,
    BLUETOOTH,
    SCREEN,
    APP,
    KERNEL,
    MEDIASERVER,
}
