package app.core;

/**
 * Type reference for ApiResponse<SmsResult>, holding its SendSmsTask2 owner.
 */
class ResultCallback3 extends TypeReference<ApiResponse<SmsResult>> {

    final SendSmsTask2 owner;

    ResultCallback3(SendSmsTask2 ownerIn) {
        this.owner = ownerIn;
    }
}
