package app.core;

/**
 * Type token for the BankSendConfig answer of BankAuthRequestTask, which is kept as owner.
 */
class BankAuthRequestCallback extends TypeReference<ApiResult<BankSendConfig>> {

    final BankAuthRequestTask owner;

    BankAuthRequestCallback(BankAuthRequestTask owner) {
        this.owner = owner;
    }
}
