/*
 * Captures ApiResult<String> as a type token tied to its ProductInfoTask owner.
 */
package app.core;

class StringTaskWrapper2 extends TypeReference<ApiResult<String>> {
    final ProductInfoTask owner;

    StringTaskWrapper2(ProductInfoTask owner) {
        super();
        this.owner = owner;
    }
}
