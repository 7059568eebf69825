/*
 * Builds one HTTP request and parses its JSON reply into ApiResult<T> with Gson. Builder collects
 * the method, url, params, result type and cache flag, and build() rejects a missing url, method
 * or result type. execute() sends GET through executeQuietly and every other method through
 * execute2, then parses the reply with parseResponse. It stores the raw reply in the user cache
 * when caching is on and the result reports success. getHeaders reads from that same user cache,
 * keyed by url and params.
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

public class ApiRequest2<T> {

    private static final String TAG = RequestBuilder.class.getSimpleName();
    private PairList params;

    private String mUrl;

    private TypeReference<ApiResult<T>> responseType;
    private HttpMethod method;
    private boolean cacheEnabled = true;


    /**
     * The builder's PairList reference is shared, not copied, so params added to the builder after
     * build() also reach this request.
     */
    private ApiRequest2(Builder<T> builder) {
        this.method = builder.method;
        this.params = builder.params;
        this.mUrl = builder.mUrl;
        this.responseType = builder.responseType;
        this.cacheEnabled = builder.cacheEnabled;
    }


    public ApiResult execute() {
        try {
            String responseString;
            if (method == HttpMethod.GET) {
                responseString = HttpRequestFactory.createRequester().executeQuietly(new StringCallback(this), mUrl, params);
            } else {
                responseString = HttpRequestFactory.createRequester().execute2(new StringCallback(this), mUrl, params);
            }

            @SuppressWarnings("unchecked")
            ApiResult<T> apiResponse = parseResponse(responseString);
            // Only successful replies are passed to the store, so this code never caches an error
            // body.
            if (cacheEnabled && apiResponse.isSuccess()) {//请求成功则缓存这次请求
                saveCache(responseString);
            }
            return apiResponse;
        } catch (ErrorCodeException e) {
            // A 401 either becomes a new -1 error while a lock is pending, with no timeout event,
            // or dispatches SESSION_TIMEOUT and falls through.
            if (e.getErrorCode() == 401) {
                if (LockerManager.getInstance().isLockPending()) {
                    throw new ErrorCodeException(-1, "网络异常");
                }
                EventBus.getInstance().dispatch(SessionConstants.SESSION_TIMEOUT);
                Logger2.debug(TAG, "####SESSION_TIMEOUT" + mUrl);
            }
            // Other error codes, and a 401 with no pending lock, reach the caller as the original
            // exception.
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    public ApiResult<T> parseResponse(String responseString) {
        //检查请求的泛型参数类型
        boolean isDataString = false;
        // For TypeReference<ApiResult<String>>, this is ApiResult<String>, a ParameterizedType
        // whose first argument equals String.class, so isDataString becomes true.
        Type typeArgument = responseType.getTypeArgument();
        if (typeArgument instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) typeArgument).getActualTypeArguments();
            // The type argument is ApiResult<X>, so index 0 is X.
            Type listGenericElementType = actualTypeArguments[0]; //ApiResult<X>中的X
            if (listGenericElementType != null && listGenericElementType.equals(String.class)) {//ApiResult<String>
                isDataString = true;
            }
        }

        ApiResult<T> apiResponse;
        Gson gson = new Gson();
        if (isDataString) {
            // Gson fills the other fields first, then data is replaced with optString("data"), so
            // an object such as {"a":1} arrives as its JSON text and a missing key gives "".
            apiResponse = gson.fromJson(responseString, new ResponseTypeReference(this).getTypeArgument());
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                String dataString = jsonObject.optString("data");
                apiResponse.setData((T) dataString);
            } catch (JSONException e) {
                // The JSONException cause is dropped; callers see only this message.
                throw new RuntimeException("数据解析错误");
            }
        } else {
            // Non-String data types are mapped by Gson straight from the ApiResult<T> type.
            apiResponse = gson.fromJson(responseString, responseType.getTypeArgument());
        }
        return apiResponse;
    }

    private void saveCache(String responseString) {
        CacheManager.getInstance().getUserCache().store(responseString, mUrl, params);
    }

    public HashMap<String, String> getHeaders(Context context) {
        return CacheManager.getInstance().getUserCache().lookupCache(mUrl, params, context);
    }


    public static class Builder<T> {
        private PairList params;
        private TypeReference<ApiResult<T>> responseType;
        private String mUrl;
        private HttpMethod method;
        private boolean cacheEnabled = true;

        public Builder() {
            // The list is created up front so addParam works without any other setup call.
            this.params = new PairList();
        }

        public Builder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String mUrl) {
            this.mUrl = mUrl;
            return this;
        }

        public Builder addParam(@NonNull String key, @NonNull String value) {
            this.params.addPair(key, value);
            return this;
        }

        public Builder setResultType(TypeReference<ApiResult<T>> typeReference) {
            this.responseType = typeReference;
            return this;
        }


        public Builder setCacheEnabled(boolean enabled) {
            this.cacheEnabled = enabled;
            return this;
        }

        public ApiRequest2<T> build() {
            // Checks run in this order, so an empty url fails before a null method is reported;
            // each failure throws IllegalArgumentException.
            checkNotEmpty(mUrl, "url cannot be empty!");//不能为空检查
            checkNotNull(method, "HttpMethod cannot be null!");//不能为空检查
            checkNotNull(responseType, "ResultType cannot be null!");//不能为空检查
            return new ApiRequest2<>(this);
        }

        private static void checkNotEmpty(String val, String errorMsg) {
            // TextUtils.isEmpty is true for both null and "".
            if (TextUtils.isEmpty(val)) {
                throw new IllegalArgumentException(errorMsg);
            }
        }

        private static void checkNotNull(Object val, String errorMsg) {
            if (val == null) {
                throw new IllegalArgumentException(errorMsg);
            }
        }

    }
}
