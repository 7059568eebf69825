package app.core;

/**
 * Type token that carries ApiResult<MerchantResponse>, so the reply is parsed with its full
 * generic type.
 */
class MerchantTypeRef extends TypeReference<ApiResult<MerchantResponse>> {
  final MerchantRequest merchantRequest;
  MerchantTypeRef(MerchantRequest merchantRequest) {
    this.merchantRequest = merchantRequest;
  }
}
