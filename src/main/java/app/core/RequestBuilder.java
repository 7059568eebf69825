/*
 * Describes one HTTP request, built through Builder, and returns its JSON body parsed into
 * ApiResult. executeRequest always goes to the network. loadCacheOrNetwork first consults the user
 * cache keyed by url and params and otherwise falls back to requestFromNetwork, which writes
 * successful bodies back to that cache when caching is enabled. getCachedResponse only reads the
 * cache. Every path ends in parseResponse, and both network paths handle a 401 error code the same
 * way.
 */
package app.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request configured only through Builder; both request paths run synchronously on the calling
 * thread and parse the body into ApiResult<T>.
 */
public class RequestBuilder<T> {
    private static final String TAG = RequestBuilder.class.getSimpleName();
    /**
     * Defaults to true here, but the constructor always overwrites it with the builder's value.
     */
    private boolean cacheEnabled = true;
    private HttpMethod method;
    private TypeReference<ApiResult<T>> resultType;
    private PairList params;
    private String mUrl;

    private RequestBuilder(Builder<T> builder) {
        this.method = builder.method;
        this.params = builder.params;
        this.mUrl = builder.mUrl;
        this.resultType = builder.resultType;
        this.cacheEnabled = builder.cacheEnabled;
    }

    /**
     * 直接执行请求，不做缓存策略
     */
    public ApiResult executeRequest() {
        try {
            String jsonresult;
            // GET goes through executeQuietly with a StringTypeToken; every other method goes
            // through execute2.
            if (method == HttpMethod.GET) {
                jsonresult = HttpRequestFactory.createRequester().executeQuietly(new StringTypeToken(this), mUrl, params);
            } else {
                jsonresult = HttpRequestFactory.createRequester().execute2(new InnerStringCallbackAlt(this), mUrl, params);
            }
            return parseResponse(jsonresult);
        } catch (ErrorCodeException errorCodeException) {
            // Only 401 gets special handling. With a lock pending, the 401 is replaced by a new
            // ErrorCodeException with code -1. Otherwise a session-timeout event is dispatched and
            // logged, and the original exception is rethrown. Other codes pass through unchanged.
            if (errorCodeException.getErrorCode() == 401) {
                if (LockerManager.getInstance().isLockPending()) {
                    throw new ErrorCodeException(-1, "网络异常");
                } else {
                    EventBus.getInstance().dispatch(SessionConstants.SESSION_TIMEOUT);
                    Logger2.debug(TAG, "####SESSION_TIMEOUT" + mUrl);
                }

            }
            throw errorCodeException;
        }
    }

    /**
     * Returns the cached body only when the entry has data and needKeepOn is not 1. An empty or
     * missing entry, empty data, or a needKeepOn of 1 all go to the network, which may then
     * refresh the cache.
     */
    public ApiResult loadCacheOrNetwork(Context context) {
        HashMap<String, String> map = CacheManager.getInstance().getUserCache().lookupCache(mUrl, params, context);
        if (null != map && map.size() > 0) {
            String data = map.get("data");
            // Integer.parseInt throws NumberFormatException if needKeepOn is absent or not
            // numeric, so any non-empty map must carry it.
            int needKeepOn = Integer.parseInt(map.get("needKeepOn"));
            if (TextUtils.isEmpty(data)) {//说明cache中没有缓存数据
                return requestFromNetwork();
            }
            if (needKeepOn == 1)//说明需要保持缓存数据和网络数据同步
            {
                return requestFromNetwork();
            }
            return parseResponse(data);
        }
        return requestFromNetwork();
    }

    /**
     * Mirrors executeRequest but passes RequestHolder and InnerStringCallback, and writes the raw
     * body to the cache.
     */
    private ApiResult requestFromNetwork() {
        try {
            String jsonresult;
            if (method == HttpMethod.GET) {
                jsonresult = HttpRequestFactory.createRequester().executeQuietly(new RequestHolder(this), mUrl, params);
            } else {
                jsonresult = HttpRequestFactory.createRequester().execute2(new InnerStringCallback(this), mUrl, params);
            }
            ApiResult<T> response = parseResponse(jsonresult);
            // Caches only when caching is enabled and isSuccess is true, so a failed response is
            // not stored by this path.
            if (cacheEnabled && response.isSuccess()) {//请求成功时才缓存
                cacheResponse(jsonresult);//缓存数据
            }
            return response;
        } catch (ErrorCodeException errorCodeException) {

            if (errorCodeException.getErrorCode() == 401) {
                if (LockerManager.getInstance().isLockPending()) {
                    throw new ErrorCodeException(-1, "网络异常");
                } else {
                    EventBus.getInstance().dispatch(SessionConstants.SESSION_TIMEOUT);
                    Logger2.debug(TAG, "####SESSION_TIMEOUT" + mUrl);
                }

            }
            throw errorCodeException;
        }
    }

    /**
     * Detects ApiResult<String> by inspecting resultType's first type argument. Any other T is
     * handed straight to Gson.
     */
    private ApiResult<T> parseResponse(String jsonresult) {
        boolean result = false;
        // getTypeArgument yields ApiResult<T>, and its first actual argument is T. A raw or
        // non-parameterized type leaves result false and takes the plain Gson path.
        Type type = resultType.getTypeArgument();
        if (type instanceof ParameterizedType) {
            ParameterizedType type1 = (ParameterizedType) type;
            Type type2 = type1.getActualTypeArguments()[0];
            if (type2 != null && type2.equals(String.class))//ApiResult<String>
                result = true;
        }
        Gson gs = new Gson();
        ApiResult response;
        if (result) {//泛型为String时，data按原始字符串取出
            // The response is first parsed as ApiResult<Void> so the other fields are filled.
            // data is then replaced by the raw text of "data". For example, {"data":{"a":1}} gives
            // data "{"a":1}", and a missing key gives "".
            response = gs.fromJson(jsonresult, new ResponseTypeToken(this).getTypeArgument());
            try {
                JSONObject obj = new JSONObject(jsonresult);
                response.setData(obj.optString("data"));
            } catch (JSONException e) {
                // A JSONException is rethrown as a RuntimeException that does not carry the
                // original as its cause.
                throw new RuntimeException("数据解析错误");
            }
        } else {
            response = gs.fromJson(jsonresult, resultType.getTypeArgument());
        }
        return response;
    }

    /**
     * 如果cache的data不为空，
     * 那么就返回cache中的data,如果data为空就返回null,
     * 如果用户没有缓存数据的话，就返回null
     */
    public ApiResult<T> getCachedResponse(Context context) {
        // Inverse of the check in loadCacheOrNetwork: the cached body is returned only when
        // needKeepOn is 1 and data is non-empty, and parseInt fails the same way on a missing
        // needKeepOn.
        HashMap<String, String> map = CacheManager.getInstance().getUserCache().lookupCache(mUrl, params, context);
        if (null != map && map.size() > 0) {
            int needKeepOn = Integer.parseInt(map.get("needKeepOn"));
            if (needKeepOn != 1)//needKeepOn不为1时不返回缓存
            {
                return null;
            }
            String data = map.get("data");
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            return parseResponse(data);

        }
        return null;
    }

    /**
     * Stores the raw JSON under the same url and params that lookupCache is later given.
     */
    private void cacheResponse(String json) {
        CacheManager.getInstance().getUserCache().store(json, mUrl, params);
    }

    /**
     * Collects the request settings. cacheEnabled defaults to true, and params starts as an empty
     * PairList, so addParam never meets a null list.
     */
    public static class Builder<T> {
        private HttpMethod method;
        private TypeReference<ApiResult<T>> resultType;
        private PairList params;
        private String mUrl;
        private boolean cacheEnabled = true;

        public Builder() {
            params = new PairList();
        }

        public Builder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder addParam(@NonNull String key, @NonNull String value) {
            params.addPair(key, value);
            return this;
        }

        public Builder setResultType(TypeReference<ApiResult<T>> resultType) {
            this.resultType = resultType;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        /**
         * url must be non-empty, and method and resultType non-null. The built request keeps this
         * same PairList instance, so addParam after build also changes that request.
         */
        public RequestBuilder<T> build() {
            requireNotEmpty(mUrl, "url cannot be empty!");
            checkNotNull(method, "HttpMethod cannot be null!");
            checkNotNull(resultType, "ResultType cannot be null!");
            return new RequestBuilder<T>(this);
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so either one fails the build.
         */
        private static void requireNotEmpty(String src, String message) {
            if (TextUtils.isEmpty(src)) {
                throw new IllegalArgumentException(message);
            }
        }

        private static void checkNotNull(Object src, String message) {
            if (src == null) {
                throw new IllegalArgumentException(message);
            }
        }
    }
}
