package app.core;

/**
 * Type token for ApiResult<Void>, used by ApiRequest2 to parse the envelope before setting a raw
 * String data.
 */
class ResponseTypeReference extends TypeReference<ApiResult<Void>> {

    final ApiRequest2 apiRequest;

    ResponseTypeReference(ApiRequest2 apiRequest) {
        this.apiRequest = apiRequest;
    }
}
