/*
 * An empty subclass, so the type argument ApiResult<AccountInfo> stays recorded in its superclass.
 */
package app.core;

final class EmptyTask extends TypeReference<ApiResult<AccountInfo>> {}
