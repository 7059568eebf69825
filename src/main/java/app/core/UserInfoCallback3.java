/*
 * Type token for ApiResult<FetchDataResult>, created for a LoginTask; it keeps the owner and adds
 * no behavior.
 */
package app.core;

class UserInfoCallback3 extends TypeReference<ApiResult<FetchDataResult>> {
    final LoginTask owner;

    UserInfoCallback3(LoginTask owner) {
        this.owner = owner;
    }
}
