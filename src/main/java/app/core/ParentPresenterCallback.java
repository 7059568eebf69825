package app.core;

/**
 * Type token for the ResultBean answer of DynamicCodeTask, which is kept as owner.
 */
class ParentPresenterCallback extends TypeReference<ApiResult<ResultBean>> {

    final DynamicCodeTask owner;

    ParentPresenterCallback(DynamicCodeTask owner) {
        this.owner = owner;
    }
}
