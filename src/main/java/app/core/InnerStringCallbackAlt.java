/*
 * A String type reference that holds the RequestBuilder it was constructed with.
 */
package app.core;

class InnerStringCallbackAlt extends TypeReference<String> {
    final RequestBuilder owner;

    InnerStringCallbackAlt(RequestBuilder ownerIn) {
        this.owner = ownerIn;
    }

}
