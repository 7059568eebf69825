package app.core;

/**
 * Data of the answer to checking a new bank card, after which the SMS code is sent; the app
 * reads nothing from it.
 */
public class BankSendConfig {
}
