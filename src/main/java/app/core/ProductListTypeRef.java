/*
 * Type token for parsing a product list reply as ApiResult<ProductListResponse>.
 */
package app.core;

final class ProductListTypeRef extends TypeReference<ApiResult<ProductListResponse>> {}
