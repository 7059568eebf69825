package app.core;

/**
 * TypeReference subclass fixing the type argument to String. The creating request is kept in
 * apiRequest.
 */
class StringTypeToken extends TypeReference<String> {

    final RequestBuilder apiRequest;

    StringTypeToken(RequestBuilder apiRequest) {
        this.apiRequest = apiRequest;
    }
}
