package app.core;

/**
 * Type token for the String answer of SkuAreaTask, which is kept as owner.
 */
class BankCardAddResultCallback extends TypeReference<ApiResult<String>> {

    final SkuAreaTask owner;

    BankCardAddResultCallback(SkuAreaTask owner) {
        this.owner = owner;
    }
}
