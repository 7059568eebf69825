/*
 * Static helpers that create and start one request task each; results come back only through the
 * given callback.
 */
package app.core;

public class OrderRequests {

    public static void fetchOrderList(BaseActivity session, RequestCallback<CreditAuthParams> callback) {
        new OrderListTask(session, callback).start();
    }

    public static void fetchSignedOrders(BaseActivity session, String sign, String params,
            RequestCallback<CreditAuthResult> callback) {
        new SignedRequestTask(session, callback, sign, params).start();
    }
}
