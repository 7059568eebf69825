/*
 * Static entry points for network requests: three start ready-made request tasks bound to the
 * activity, postInput sends the input to the association URL and reports back through a Handler,
 * and postForm builds a POST from a form map and runs it through a caching task.
 */
package app.core;

import android.os.Handler;
import android.text.TextUtils;

import java.util.Map;

public class RequestHelper {

    public static void fetchInfo(BaseActivity activity, RequestCallback<HotWordResponse> callback) {
        HotWordRequest task = new HotWordRequest(activity, callback, activity);
        task.start();
    }

    public static void fetchList(BaseActivity activity, RequestCallback<SearchFilters> callback) {
        SearchFilterRequest task = new SearchFilterRequest(activity, callback, activity);
        task.start();
    }

    public static void postInput(Handler handler, String input) {
        String url = ApiUrls.associationUrl;
        PairList params = new PairList();
        params.addPair("input", input);
        // The result reaches the handler through SearchHistoryCallback rather than through a
        // RequestCallback.
        HttpRequestFactory.createRequester().enqueue2(url, params, new SearchHistoryCallback(handler));
    }

    /**
     * 根据form表单高级查询
     */
    public static void postForm(BaseActivity activity, Map<String, String> formMap,
                                RequestCallback<ProductListResponse> callback) {
        String url = ApiUrls.searchGoodsByConditionUrl;
        ApiRequest2.Builder<ProductListResponse> builder = new ApiRequest2.Builder<ProductListResponse>();
        builder.setResultType(new ProductListTypeRef())
                .setMethod(HttpMethod.POST)
                .setUrl(url);
        // Writes returnType=1 into the caller's map, so the map must be mutable and keeps that
        // entry afterwards.
        formMap.put("returnType", "1");
        for (Map.Entry<String, String> entry : formMap.entrySet()) {
            // Empty or null values are not sent; for example {brand="", price="100"} sends
            // price=100 and returnType=1.
            if (!TextUtils.isEmpty(entry.getValue())) {
                builder.addParam(entry.getKey(), entry.getValue());
            }
        }
        ApiRequest2<ProductListResponse> requester = builder.build();
        HttpCacheTask<ProductListResponse> task = new HttpCacheTask<ProductListResponse>(
                activity, requester, callback);
        task.start();
    }

    public static void fetchItems(BaseActivity activity, RequestCallback<MerchantResponse> callback) {
        MerchantRequest request = new MerchantRequest(activity, callback, activity);
        request.start();
    }

}
