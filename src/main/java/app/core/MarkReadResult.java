package app.core;

/**
 * Data of the answer to marking all messages read; the app reads nothing from it.
 */
class MarkReadResult {
}
