/*
 * Builds and sends a POST request: ApiRequestBuilder collects a URL and seven string values,
 * build() copies them into a new ApiRequest4 under fixed parameter names together with a constant
 * appType of "android", and execute() posts the URL and parameter map through the requester from
 * HttpRequestFactory with an ApiCallback wrapping the request. The builder's values are read only
 * at build(), so later setter calls affect only later builds.
 */
package app.core;

import java.util.HashMap;

/**
 * Holds a URL and a flat map of string parameters, and sends them through the requester from
 * HttpRequestFactory.
 */
public class ApiRequest4 {
    private String url;
    /**
     * Created empty by the constructor and filled only by build(); execute() hands this same map
     * to post2.
     */
    private HashMap<String, String> params;

    public ApiRequest4() {
        params = new HashMap<String, String>();
    }

    public void execute() {
        // The requester is obtained from HttpRequestFactory.createRequester() on every call, and the
        // callback is given this request.
        HttpRequestFactory.createRequester().post2(url, params, new ApiCallback(this));
    }

    public static class ApiRequestBuilder {
        private String mUrl;
        private String appRefId;
        private String deviceId;
        private String channelId;
        private String userId;
        private String thirdPlatform;
        private String romType;
        private String romVersion;

        public ApiRequestBuilder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public ApiRequestBuilder setAppRefId(String appRefId) {
            this.appRefId = appRefId;
            return this;
        }

        public ApiRequestBuilder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public ApiRequestBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ApiRequestBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ApiRequestBuilder setThirdPlatform(String thirdPlatform) {
            this.thirdPlatform = thirdPlatform;
            return this;
        }

        public ApiRequestBuilder setRomVersion(String romVersion) {
            this.romVersion = romVersion;
            return this;
        }

        public ApiRequestBuilder setRomType(String romType) {
            this.romType = romType;
            return this;
        }

        /**
         * Every key is put even when its setter was never called, because HashMap accepts null
         * values; for example, a builder with only setUrl gives eight keys, seven of them mapped
         * to null.
         */
        public ApiRequest4 build() {
            ApiRequest4 request = new ApiRequest4();
            request.url = mUrl;
            HashMap<String, String> params = request.params;
            params.put("appRefId", appRefId);
            params.put("deviceId", deviceId);
            params.put("channelId", channelId);
            params.put("thirdPlatform", thirdPlatform);
            params.put("userId", userId);
            params.put("appType", "android");
            params.put("romType", romType);
            params.put("romVersion", romVersion);

            return request;
        }
    }
}
