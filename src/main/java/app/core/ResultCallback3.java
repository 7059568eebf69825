package app.core;

/**
 * Type reference for ApiResult<SmsResult>, holding its SendSmsTask2 owner.
 */
class ResultCallback3 extends TypeReference<ApiResult<SmsResult>> {

    final SendSmsTask2 owner;

    ResultCallback3(SendSmsTask2 ownerIn) {
        this.owner = ownerIn;
    }
}
