package app.core;

/**
 * Type token that carries ApiResult<SearchFilters>, so the filter reply is parsed with its full
 * generic type.
 */
class SearchFilterTypeRef extends TypeReference<ApiResult<SearchFilters>> {
  final SearchFilterRequest filterRequest;
  SearchFilterTypeRef(SearchFilterRequest filterRequest) {
    this.filterRequest = filterRequest;
  }
}
