/*
 * Enumerates four modes, AUTO, TEXT, BYTE and NUMERIC, with no fields or behaviour.
 */
package app.core;

public enum InputMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC;
}
