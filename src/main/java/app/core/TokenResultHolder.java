/*
 * TypeReference subclass carrying ApiResult<String> for SwitchCodeRequest's response parsing.
 */
package app.core;

class TokenResultHolder extends TypeReference<ApiResult<String>> {
    final SwitchCodeRequest owner;

    TokenResultHolder(SwitchCodeRequest owner) {
        this.owner = owner;
    }
}
