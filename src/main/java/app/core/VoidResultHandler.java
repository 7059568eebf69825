package app.core;

class VoidResultHandler extends TypeReference<ApiResult<Void>> {
    final BankCardBindTask owner;

    VoidResultHandler(BankCardBindTask owner) {
        this.owner = owner;
    }
}
