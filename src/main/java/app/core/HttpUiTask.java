/*
 * Connects work from a subclass's run() to UI callbacks. The ApiResult returned on the worker
 * thread is delivered on the main thread to onSuccess or onResponse, and thrown errors go to
 * onError. Subclasses may post successful cached data early through deliverCachedData; once they
 * do, onError stays silent. With no callback, CacheCallback forwards to the onCacheResult and
 * onNetworkResult hooks, and a TaskUiCallback passed in is bound to this task so its retry() can
 * restart it.
 */
package app.core;

import android.support.annotation.NonNull;

/**
 * 将请求数据(网络，本地等)和UI处理绑定在一起
 */
@SuppressWarnings("unchecked")
public
abstract class HttpUiTask<T> extends ProgressTask
{
    /**
     * Set by deliverCachedData; onError returns early whenever it is true.
     */
    private boolean cacheDelivered = false;
    /**
     * Package-private so CachedTaskDataRunnable can cast and call it.
     */
    RequestCallback<T> callback;

    @Override
    protected void onSuccess(Object result)
    {
        deliverResult((ApiResult) result);
    }

    /**
     * Uses CacheCallback, so results go to the overridable hooks.
     */
    public HttpUiTask(@NonNull BaseActivity context)
    {
        super(context);
        initCallback(null);
    }

    public HttpUiTask(@NonNull BaseActivity context, RequestCallback<T> callback)
    {
        super(context);
        initCallback(callback);
    }

    /**
     * 只在构造函数中调用 initCallback
     *
     * @param callback ResultCallback
     */
    private void initCallback(RequestCallback<T> callback)
    {
        if(callback == null)
        {
            this.callback = new CacheCallback();
        }
        else
        {
            if(callback instanceof TaskUiCallback)
            {
                this.callback = callback;
                // A callback already bound stays bound to its first task.
                if(((TaskUiCallback)callback).getTask() == null)
                {
                    ((TaskUiCallback)callback).setTask(this);
                }
            }
            else
            {
                this.callback = callback;
            }
        }
    }

    @Override
    public void start()
    {
        BaseActivity context = getContext();

        // Skipped when the activity is gone or isCategoryMaintained() is true; then no dialog, run
        // or callback happens.
        if(context != null && !context.isCategoryMaintained())
            super.start();  //交与线程池执行run
    }

    /**
     * run()执行完毕之后在finish()中执行该方法，该方法在ui线程中执行
     *
     * @param data 执行run()返回的数据
     */
    protected void deliverResult(ApiResult<T> data)
    {
        BaseActivity context = getContext();

        //////////////////////////////////////////////////////////////////////
        //这里会回调onResponse以及onSuccess，是ui线程，因此可以直接操作ui //
        //////////////////////////////////////////////////////////////////////
        if(context != null)
        {
            try
            {
                // A null result throws NullPointerException here, which the catch turns into a log
                // entry and a toast.
                if(data.isSuccess())
                {
                    callback.onSuccess(context, data.getData());
                }
                else
                {
                    callback.onResponse(context, data.getErrorInfo());
                }
            }
            catch(Exception e)
            {
                Logger2.error("HttpWithUiTask", e);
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
    protected void onError(Throwable ex)
    {
        // Once cached data was shown, later failures are not reported.
        if(cacheDelivered)
        {
            return;
        }

        BaseActivity context = getContext();

        if(context != null)
        {
            try
            {
                callback.onError(context, ex);
            }
            catch(Exception e)
            {
                Logger2.error("HttpWithUiTask", e);
                ToastHelper.showToast(context, "数据处理异常");
            }
        }
    }

    /**
     * Hook for cached data when no callback was given; reached through CacheCallback.onResult.
     */
    protected void onCacheResult(BaseActivity activity, T data)
    {
    }

    /**
     * Hook for final successful data when no callback was given.
     */
    protected void onNetworkResult(BaseActivity activity, T data)
    {
    }

    // 在ui线程传递缓存数据，之后的请求错误不再回调
    protected void deliverCachedData(ApiResult<T> result)
    {
        // Only a successful cache reaches the UI, and only for ResultCallback instances, because
        // CachedTaskDataRunnable casts to that type.
        if(result == null || !result.isSuccess() || !(callback instanceof ResultCallback))
            return;
        cacheDelivered = true;
        getHandler().post(new CachedTaskDataRunnable(this, result));
    }


    /**
     * Final success goes to onNetworkResult, and posted cached data (onResult) goes to
     * onCacheResult.
     */
    private class CacheCallback extends TaskUiCallback<T>
    {
        public CacheCallback()
        {
        }

        /**
         * This overrides TaskUiCallback's forwarding to onResult, keeping network data out of
         * onCacheResult.
         */
        @Override
        public void onSuccess(BaseActivity activity, T data)
        {
            onNetworkResult(activity, data);
        }

        @Override
        public void onResult(BaseActivity activity, T data)
        {
            onCacheResult(activity, data);
        }
    }
}
