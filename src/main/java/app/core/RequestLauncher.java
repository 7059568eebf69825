/*
 * Static entry points that start HTTP tasks from an activity. The first four wrap their string
 * arguments in dedicated task classes and start them at once. The two category methods build an
 * ApiRequest2 for ApiUrls.categoryInfoUrl and run it through HttpCacheTask; they differ only in
 * result type and in whether caching is enabled.
 */
package app.core;

public class RequestLauncher {
    public static void startTaskWithFiveArgs(BaseActivity activity, String arg0, String arg1, String arg2, String arg3, TaskUiCallback<String> callback) {
        // The activity is passed twice, once as the task's host and again as its last constructor
        // argument.
        new FiveArgTask(activity, callback, arg0, arg1, arg2, arg3, activity).start();
    }

    public static void startTaskWithFourArgs(BaseActivity activity, String arg0, String arg1, String arg2, TaskUiCallback<String> callback) {
        new FourArgTask(activity, callback, arg0, arg1, arg2, activity).start();
    }

    public static void startTaskWithTwoArgs(BaseActivity activity, String arg0, TaskUiCallback<String> callback) {
        new ProductInfoTask(activity, callback, arg0, activity).start();
    }

    public static void startSkuTask(BaseActivity activity, String skuId, String areaId, TaskUiCallback<String> callback) {
        new SkuAreaTask(activity, callback, skuId, areaId).start();
    }

    public static void requestChildCategories(BaseActivity activity, String parentId, int categoryType, HttpUiCallback<AccountInfo> callback) {
        String url = ApiUrls.categoryInfoUrl;
        ApiRequest2 request = new ApiRequest2.Builder()
                .setResultType(new EmptyTask())
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .addParam("parentId", parentId != null ? parentId : "")
                .addParam("type", String.valueOf(categoryType))
                .build();
        new HttpCacheTask(activity, request, callback).start();
    }

    public static void requestChildCategoriesCached(BaseActivity activity, String parentId, int categoryType, HttpUiCallback<AccountInfo> callback) {
        String url = ApiUrls.categoryInfoUrl;
        // Same request as requestChildCategories, but with caching enabled and
        // SuccessDataSubscriber as the result type.
        ApiRequest2 request = new ApiRequest2.Builder()
                .setResultType(new SuccessDataSubscriber())
                .setCacheEnabled(true)
                .setMethod(HttpMethod.GET)
                .setUrl(url)
                .addParam("parentId", parentId != null ? parentId : "")
                .addParam("type", String.valueOf(categoryType))
                .build();
        new HttpCacheTask(activity, request, callback).start();
    }
}
