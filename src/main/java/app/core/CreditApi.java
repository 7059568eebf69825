package app.core;

/**
 * Starts the home tab's requests. Each call builds and starts a new task; results arrive only
 * through the callback.
 */
public class CreditApi {

    /**
     * Event posted with an UpdateInfo2 notice when the credit changed.
     */
    public static final int eventCreditUpdate = RequestCodeGenerator.nextRequestCode();

    /**
     * The sections of the home page.
     */
    public static void fetchProducts(BaseActivity activity, RequestCallback<ProductList> callback) {
        new HomePageTask(activity, callback).start();
    }

    /**
     * The bills due within the next days.
     */
    public static void fetchRepayAmount(BaseActivity activity, RequestCallback<RepayAmountInfo> callback) {
        new NearBillTask(activity, callback).start();
    }

    /**
     * How many coupons are in the given status ("N": not used yet).
     */
    public static void fetchCouponCount(BaseActivity activity, String status, RequestCallback<CouponCountInfo> callback) {
        new CouponCountTask(activity, callback, status).start();
    }
}
