/*
 * Captures ApiResult<Void> as a type token tied to its ConfigFetchTask owner.
 */
package app.core;

class VoidTaskWrapper2 extends TypeReference<ApiResult<Void>> {
    final ConfigFetchTask owner;

    VoidTaskWrapper2(ConfigFetchTask owner) {
        super();
        this.owner = owner;
    }
}
