/*
 * Runs an ApiRequest2 on a worker thread and reports the ApiResult to a callback on the main
 * thread, optionally showing cached data first. loadData reads the request's headers; a non-empty
 * "data" header is parsed as a cached result. With needKeepOn equal to 1 that cache is posted
 * early through deliverCachedData and the request still executes; otherwise the cache becomes the
 * final result. The final result reaches deliverResult through onSuccess, and failures reach
 * onError, which stays silent once a cache was delivered.
 */
package app.core;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 可处理缓存的请求数据和处理UI框架
 */
@SuppressWarnings("unchecked")
public class HttpCacheTask<T> extends ProgressTask {
    private ApiRequest2<T> dataSource;
    /**
     * Set once cached data has been posted; from then on onError reports nothing, so a failed
     * network call after a shown cache stays silent.
     */
    private boolean cacheDelivered = false;
    /**
     * Package-private so CachedDataDeliverRunnable can cast it to ResultCallback.
     */
    RequestCallback<T> callback;

    /**
     * Runs on the executor thread; the returned ApiResult later goes to onSuccess, and a thrown
     * exception to onError.
     */
    @Override
    protected Object run() {
        return loadData();
    }

    @Override
    protected void onSuccess(Object result) {
        deliverResult((ApiResult) result);
    }

    public HttpCacheTask(@NonNull BaseActivity context, @NonNull ApiRequest2<T> dataSource, RequestCallback<T> callback) {
        super(context);

        initCallback(callback, dataSource);
    }

    /**
     * 只在构造函数中调用 initCallback
     *
     * @param callback ResultCallback
     * @param source   Request
     */
    private void initCallback(RequestCallback<T> callback, ApiRequest2<T> source) {
        if (callback == null || source == null) {
            // If either argument is null, a CacheCallback routes results to the overridable hooks
            // and the given callback is dropped.
            this.callback = new CacheCallback();
            this.dataSource = source;
            return;
        }

        // An HttpUiCallback is bound to this task so its retry() can restart it; a callback
        // already bound to another task keeps that binding.
        if (callback instanceof HttpUiCallback) {
            this.callback = callback;
            if (((HttpUiCallback) callback).getTask() == null) {
                ((HttpUiCallback) callback).setTask(this);
            }
        } else {
            this.callback = callback;
        }

        this.dataSource = source;
    }

    @Override
    public void start() {
        BaseActivity context = getContext();

        // With the activity gone or isCategoryMaintained() true, the task never starts, so no
        // dialog appears and no callback fires.
        if (context != null && !context.isCategoryMaintained())
            super.start();  //交与线程池执行run
    }

    /**
     * run()执行完毕之后在finish()中执行该方法，该方法在ui线程中执行
     *
     * @param data 执行run()返回的数据
     */
    protected void deliverResult(ApiResult<T> data) {
        BaseActivity context = getContext();

        //////////////////////////////////////////////////////////////////////
        //这里会回调onResponse以及onSuccess，是ui线程，因此可以直接操作ui //
        //////////////////////////////////////////////////////////////////////
        if (context != null) {
            try {
                //没有结果或已取消时不刷新界面
                if (data == null || data.isCancelled()) {
                    return;
                }
                // A successful ApiResult passes its payload to onSuccess; any other result passes
                // its ErrorInfo to onResponse for the UI error handling.
                if (data.isSuccess()) {
                    callback.onSuccess(context, data.getData());
                } else {
                    callback.onResponse(context, data.getErrorInfo());
                }
            } catch (Exception e) {
                // Callback exceptions are caught here, so a faulty handler costs only a log entry
                // and a toast, and the dialog dismissal in finish still runs.
                Logger2.error("HttpWithUiCacheTask", e);
                ToastHelper.showToast(context, "数据处理异常");
            }
        }
    }

    /**
     * org.json.JSONException，java.net.UnknownHostException等由于网络，系统原因失败。
     *
     * @param ex 执行run()时抛出的异常
     */
    @Override
    protected void onError(Throwable ex) {
        // With cached data already shown, network or parse failures are swallowed.
        if (cacheDelivered) {
            return;
        }

        BaseActivity context = getContext();

        if (context != null) {
            try {
                callback.onError(context, ex);
            } catch (Exception e) {
                Logger2.error("HttpWithUiCacheTask", e);
                ToastHelper.showToast(context, "数据处理异常");
            }
        }
    }

    /**
     * Example: headers with cached JSON in data and needKeepOn 1 post the parsed cache, then
     * return the live response; with needKeepOn 0 they return the parsed cache without any
     * request. No headers, or an empty data value, always executes the request. Any non-empty
     * header map must carry a numeric needKeepOn, or parseInt throws and the task ends in onError.
     */
    protected ApiResult<T> loadData() {
        HashMap<String, String> headers = dataSource.getHeaders(getContext());
        if (null != headers && headers.size() > 0) {
            String data = headers.get("data");
            int needKeepOn = Integer.parseInt(headers.get("needKeepOn"));
            if (TextUtils.isEmpty(data)) {
                return dataSource.execute();
            } else {
                if (needKeepOn == 1) {
                    // The cache is posted before execute() runs, so it can be shown before the
                    // live result arrives.
                    deliverCachedData(dataSource.parseResponse(data));
                    return dataSource.execute();
                } else {
                    return dataSource.parseResponse(data);
                }
            }
        }
        return dataSource.execute();
    }

    /**
     * Hook for cached data when no callback was given; CacheCallback.onResult calls it on the main
     * thread.
     */
    protected void onCacheResult(BaseActivity activity, T data) {
    }

    /**
     * Hook for the final successful data when no callback was given.
     */
    protected void onNetworkResult(BaseActivity activity, T data) {
    }

    // 在ui线程传递缓存数据，之后的请求错误不再回调
    protected void deliverCachedData(ApiResult<T> result) {
        // Only a successful cache is delivered, and only to callbacks that are ResultCallback,
        // because CachedDataDeliverRunnable casts to that type.
        if (result == null || !result.isSuccess() || !(callback instanceof ResultCallback))
            return;
        // Set on the worker thread before posting; onError reads it later on the main thread.
        cacheDelivered = true;
        getHandler().post(new CachedDataDeliverRunnable(this, result));
    }


    /**
     * Final success goes to onNetworkResult, and posted cached data (onResult) goes to
     * onCacheResult.
     */
    private class CacheCallback extends TaskUiCallback<T> {
        public CacheCallback() {
        }

        /**
         * Overriding onSuccess keeps network data away from TaskUiCallback's forwarding to
         * onResult, so onCacheResult sees only cached data.
         */
        @Override
        public void onSuccess(BaseActivity activity, T data) {
            onNetworkResult(activity, data);
        }

        @Override
        public void onResult(BaseActivity activity, T data) {
            onCacheResult(activity, data);
        }
    }
}
