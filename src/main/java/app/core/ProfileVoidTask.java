package app.core;

/**
 * Type token for the Void answer of BankCardPayTask, which is kept as owner.
 */
class ProfileVoidTask extends TypeReference<ApiResult<Void>> {

    final BankCardPayTask owner;

    ProfileVoidTask(BankCardPayTask owner) {
        this.owner = owner;
    }
}
