/*
 * A String type reference that keeps the RequestBuilder passed to its constructor.
 */
package app.core;

class InnerStringCallback extends TypeReference<String> {
    final RequestBuilder owner;

    InnerStringCallback(RequestBuilder ownerIn) {
        this.owner = ownerIn;
    }

}
