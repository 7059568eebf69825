/*
 * Type token for parsing a reply as ApiResult<QuestionItem>, tied to the FetchDataTask that
 * creates it.
 */
package app.core;

class ResultTypeRef extends TypeReference<ApiResult<QuestionItem>> {
  final FetchDataTask owner;
  ResultTypeRef(FetchDataTask fetchDataTask) {
    owner = fetchDataTask;
  }
  
}
