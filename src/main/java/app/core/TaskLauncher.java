/*
 * Static launchers that each build one data task with the activity and callback, turn on its
 * progress display and start it. Every method follows these same three steps, and results reach
 * the caller only through the TaskUiCallback.
 */
package app.core;

public final class TaskLauncher {

    public static void startSectionList(BaseActivity activity, TaskUiCallback<SectionListResponse> callback) {
        // The activity is passed twice, as the UI owner and as the context the task uses for its
        // cache reads.
        final FetchSectionListTask dataTask = new FetchSectionListTask(activity, callback, activity);
        dataTask.setShowProgress(true);
        dataTask.start();
    }

    public static void startUserTask(BaseActivity activity, TaskUiCallback<CreditResponse> callback) {
        final QueryRequestTask dataTask = new QueryRequestTask(activity, callback);
        dataTask.setShowProgress(true);
        dataTask.start();
    }

    /**
     * FetchBlockTask sends a POST with no parameters to the order-by-status URL.
     */
    public static void startFetchBlock(BaseActivity activity, TaskUiCallback<OrderListResponse2> callback) {
        final FetchBlockTask dataTask = new FetchBlockTask(activity, callback);
        dataTask.setShowProgress(true);
        dataTask.start();
    }

    /**
     * All four filter values go to MerchantQueryTask in the order received.
     */
    public static void startPostForm(BaseActivity activity, String startDate, String endDate, String packageId, String sales, TaskUiCallback<MerchantListResponse> callback) {
        final MerchantQueryTask dataTask = new MerchantQueryTask(activity, callback, startDate, endDate, packageId, sales);
        dataTask.setShowProgress(true);
        dataTask.start();
    }

    public static void startFetchById(BaseActivity activity, String buyerId, TaskUiCallback<OrderListResponse> callback) {
        final MerchantOrderTask dataTask = new MerchantOrderTask(activity, callback, buyerId);
        dataTask.setShowProgress(true);
        dataTask.start();
    }


    /**
     * index and sellerId are passed to ClassifyOrderTask in that order.
     */
    public static void startFetchByIdPair(BaseActivity activity, String index, String sellerId, TaskUiCallback<OrderListResponse> callback) {
        final ClassifyOrderTask dataTask = new ClassifyOrderTask(activity, callback, index, sellerId);
        dataTask.setShowProgress(true);
        dataTask.start();
    }

    /**
     * The argument order changes here: the task takes creditId, mobile, then userId, while this
     * method takes userId before mobile, so swapping them at the call sends the wrong value.
     */
    public static void startLookup(BaseActivity activity, String creditId, String userId, String mobile, TaskUiCallback<CreditsResponse> callback) {
        final CreditLifeTask dataTask = new CreditLifeTask(activity, callback, creditId,mobile,userId);
        dataTask.setShowProgress(true);
        dataTask.start();
    }

    public static void startLoadCount(BaseActivity activity, String userId, TaskUiCallback<CreditApplyInfo> callback) {
        final MaxCreditTask dataTask = new MaxCreditTask(activity, callback, userId);
        dataTask.setShowProgress(true);
        dataTask.start();
    }

    public static void startLoadDetail(BaseActivity activity, String productId, TaskUiCallback<CityData> callback) {
        final DetailFetchTask dataTask = new DetailFetchTask(activity, callback, productId);
        dataTask.setShowProgress(true);
        dataTask.start();
    }

    /**
     * Runs BannerFetchTask, a cached GET that sends targetId as the bannerIds[] parameter.
     */
    public static void startBanners(BaseActivity activity, String targetId, TaskUiCallback<BannerResponse2> callback) {
        final BannerFetchTask dataTask = new BannerFetchTask(activity, callback, targetId);
        dataTask.setShowProgress(true);
        dataTask.start();
    }
}
