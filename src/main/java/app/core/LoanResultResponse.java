package app.core;

/**
 * Data of the answer to paying out an overpaid balance; the result screen shows only what the
 * app already knows (amount and card).
 */
class LoanResultResponse {
}
