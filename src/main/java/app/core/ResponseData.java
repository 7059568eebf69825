package app.core;

/**
 * Data of the answer to marking a message type read; the app reads nothing from it.
 */
class ResponseData {
}
