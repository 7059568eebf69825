/*
 * Type token for ApiResult<Void> responses; the host reference is only stored.
 */
package app.core;

class ResultCall extends TypeReference<ApiResult<Void>> {
  
  final ResultTaskHost parent;
  
  ResultCall(ResultTaskHost parent) {
    this.parent = parent;
  }
    
}
