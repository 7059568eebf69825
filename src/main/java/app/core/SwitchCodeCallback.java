/*
 * Fixes the result type as ApiResult<String> for SwitchCodeTask's setResultType.
 */
package app.core;

class SwitchCodeCallback extends TypeReference<ApiResult<String>> {
    final SwitchCodeTask owner;

    SwitchCodeCallback(SwitchCodeTask owner) {
        this.owner = owner;
    }
}
