/*
 * Type token for parsing an ApiResult holding a String, tied to its SendSmsTask.
 */
package app.core;

class StringResultHandler extends TypeReference<ApiResult<String>> {

    final SendSmsTask host;

    StringResultHandler(SendSmsTask host) {
        this.host = host;
    }
}
