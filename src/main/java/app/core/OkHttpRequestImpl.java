/*
 * Implements HttpRequester on OkHttp. Every public call builds a Request carrying EnvParams and
 * User-Agent headers, clones this instance's client, sets connect, read and write timeouts from
 * the DeviceInfoProvider, and then either runs the call synchronously or enqueues it. One
 * OkHttpClient is built by the first constructor and held in a static field. Each instance clones
 * it, and each request clones again, so per-request settings land on copies. Synchronous calls
 * pass through execute3, then parseResponse or readBody. Asynchronous calls report through
 * JsonCallback, ProgressJsonCallback or FileDownloadCallback.
 */
package app.core;

import android.text.TextUtils;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.Util;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class OkHttpRequestImpl implements HttpRequester {

    /**
     * Null until the first constructor runs and written only by initSharedClient. It is volatile
     * because getSharedClient reads it without a lock.
     */
    private static volatile OkHttpClient sharedClient;

    // https证书相关
    private static final TrustManager trustManager;
    /**
     * Captured at class load and used only by configureSsl.
     */
    private static final HostnameVerifier hostnameVerifier;
    static {
        // If platformTrustManager throws here, class initialization fails and no instance can be
        // created.
        trustManager = platformTrustManager();
        hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * Initializing the factory with a null KeyStore makes it use the platform's default trust
     * store. The method returns the first X509TrustManager. It throws IllegalStateException if the
     * algorithm or initialization fails, or if no X509 manager is offered.
     */
    static TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("default trust manager unavailable", e);
        }
        throw new IllegalStateException("default trust manager unavailable");
    }

    /**
     * A clone of the shared client taken at construction. It is never reconfigured; every request
     * clones it again before setting timeouts.
     */
    private final OkHttpClient httpClient;
    private final DeviceInfoProvider config;

    /**
     * A null config is rejected before any shared state is touched.
     */
    public OkHttpRequestImpl(DeviceInfoProvider config) {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }
        // Under the class lock only the first constructor builds the shared client, so SSL,
        // logging, DNS and cache settings come from that first config. Later configs still supply
        // timeouts and headers per request.
        synchronized (OkHttpRequestImpl.class) {
            if (sharedClient == null) {
                initSharedClient(config);
            }
        }
        // sharedClient is non-null here, because it was set inside the lock either by this call or
        // by an earlier one.
        this.httpClient = sharedClient.clone();
        this.config = config;
    }

    @Override
    public <T> void enqueueRaw(String url, final PairList params, final TypedCallback<T> callback) {
        // Sends the flat name/value list as a query string on a GET request.
        Request request = buildRequest(HttpMethod.GET, url, params);
        OkHttpClient client = httpClient.clone();
        // Index 0 is the connect timeout, 1 the read timeout and 2 the write timeout, all in
        // milliseconds. The array needs at least three entries.
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        enqueueWithProgress(client, request, callback);
    }

    @Override
    public <T> void enqueue2(String url, final PairList params, final TypedCallback<T> callback) {
        // Sends the flat name/value list as a form-encoded POST body.
        final Request request = buildRequest(HttpMethod.POST, url, params);
        final OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        enqueueWithProgress(client, request, callback);
    }

    @Override
    public <T> T execute2(TypeReference<T> loader, String url, PairList params) {
        // Synchronous form POST whose JSON body is parsed into the loader's type argument.
        // Failures surface as ErrorCodeException.
        Request request = buildRequest(HttpMethod.POST, url, params);
        OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        Response response = execute3(client, request);
        return parseResponse(response, loader);
    }

    @Override
    public <T> T executeQuietly(TypeReference<T> loader, String url, PairList params) {
        // Synchronous GET with query parameters. It throws ErrorCodeException on transport, status
        // or parse failure, the same as execute2.
        Request request = buildRequest(HttpMethod.GET, url, params);
        OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        Response response = execute3(client, request);
        return parseResponse(response, loader);
    }

    @Override
    public <T> void postBytes(String url, byte[] bytes, final TypedCallback<T> callback) {
        // Sends the raw bytes as the POST body; the response is handled as JSON by
        // ProgressJsonCallback.
        Request request = buildBytesRequest(HttpMethod.POST, url, bytes);
        OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        enqueueWithProgress(client, request, callback);
    }

    @Override
    public String fetchString(String url, Map<String, String> params) {
        // Synchronous GET with map parameters; it returns the whole body as a string.
        Request request = buildMapRequest(HttpMethod.GET, url, params);
        OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        Response response = execute3(client, request);
        return readBody(response);
    }

    @Override
    public String postString(String url, Map<String, String> params) {
        // Synchronous form POST with map parameters; it returns the whole body as a string.
        Request request = buildMapRequest(HttpMethod.POST, url, params);
        OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        Response response = execute3(client, request);
        return readBody(response);
    }

    @Override
    public <T> void get2(String url, Map<String, String> params, TypedCallback<T> callback) {
        // Asynchronous GET with map parameters in the query string.
        Request request = buildMapRequest(HttpMethod.GET, url, params);
        OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        enqueueWithProgress(client, request, callback);
    }

    @Override
    public <T> void post2(String url, Map<String, String> params, TypedCallback<T> callback) {
        // Asynchronous form POST with map parameters.
        Request request = buildMapRequest(HttpMethod.POST, url, params);
        OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        enqueueWithProgress(client, request, callback);
    }

    /**
     * 上传文件时间往往比较长，使用特定的超时
     */
    @Override
    public <T> void postWithFiles(String url, Map<String, String> params, NamedFile[] files, TypedCallback<T> callback) {
        // Progress here comes from a ProgressAdapter wrapped around the multipart body, not from a
        // network interceptor. That is why the call is enqueued through enqueueAsync with a plain
        // JsonCallback.
        ProgressListener listener = new ProgressAdapter(this, callback);
        Request request = buildMultipartRequest(url, params, files, listener);
        OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getUploadTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        enqueueAsync(client, request, callback);
    }

    @Override
    public void download(String url, final String savePath, final boolean overwrite, final TypedCallback<String> callback) {
        // An existing file with overwrite false fails at once with code -1, and no request is
        // sent.
        File file = new File(savePath);
        if (file.exists() && !overwrite) {
            callback.onFailure(-1, "file alreay exists", null);
            return;
        }
        Request request = buildRequest(HttpMethod.GET, url, null);
        OkHttpClient client = httpClient.clone();
        int[] timeouts = config.getDownloadTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        // The progress interceptor is added to a further clone. FileDownloadCallback then writes
        // the body to savePath and reports the file path.
        final Call download = OkHttpUtils.withProgress(client, new DownloadProgressAdapter(this, callback)).newCall(request);
        download.enqueue(new FileDownloadCallback(this, callback, savePath, overwrite, file));
    }

    /**
     * Synchronized on the instance and re-checked, so a second entry returns without replacing a
     * client that is already built. The normal timeouts become the shared client's defaults.
     */
    private synchronized void initSharedClient(DeviceInfoProvider config) {
        if (sharedClient != null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        int[] timeouts = config.getNormalTimeouts();
        client.setConnectTimeout(timeouts[0], TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeouts[1], TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeouts[2], TimeUnit.MILLISECONDS);
        // 配置证书验证
        if (!config.isSslVerificationEnabled()) {
            // Installs a TLS context built from the platform trust manager, together with the
            // platform default hostname verifier.
            configureSsl(client, false);
        }
        // 添加http日志
        if (config.isRooted()) {
            // Level BODY logs headers and full request and response bodies for every call on the
            // shared client and its clones.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.interceptors().add(logging);
        }
        // Every lookup made by the shared client and its clones is timed by HostLookupDns.
        client.setDns(new HostLookupDns(this));
        File dir = config.getCacheDir();
        // 设置一下cache，都全局共享了，用于http响应缓存
        if (config.isCacheEnabled() && dir != null) {
            // A cache is set only when the flag is on and getCacheDir returned a directory.
            client.setCache(new Cache(dir, config.getCacheMaxSize()));
        }
        // Assigned last, so a lock-free reader through getSharedClient sees either null or a fully
        // configured client.
        sharedClient = client;
    }

    /**
     * With enable true, the custom socket factory and verifier are cleared. Otherwise a TLS
     * context is built, and any failure in building it is wrapped in ErrorCodeException with code
     * -1.
     */
    private void configureSsl(OkHttpClient client, boolean enable) {
        if (enable) {
            client.setSslSocketFactory(null);
            client.setHostnameVerifier(null);
        } else {
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, new TrustManager[] { trustManager }, null);
                client.setSslSocketFactory(sc.getSocketFactory());
                client.setHostnameVerifier(hostnameVerifier);
            } catch (Exception e) {
                throw new ErrorCodeException(-1, "disable ssl verification failed", e);
            }
        }
    }

    /**
     * Returns false without touching the file if it exists and overwrite is false. Otherwise it
     * truncates the file and copies the stream in chunks of up to 255 bytes. The input stream is
     * left for the caller to close. Read and write IOExceptions propagate, while the output stream
     * is still closed quietly.
     */
    boolean writeStream(InputStream inputStream, String filepath, boolean overwrite) throws IOException {
        File file = new File(filepath);
        if (file.exists() && !overwrite) {
            return false;
        }
        FileOutputStream outputStream = new FileOutputStream(filepath, false);
        try {
            byte[] bytes = new byte[255];
            int count;
            while ((count = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, count);
            }
        } finally {
            AppUtils2.closeQuietly(outputStream);
        }
        return true;
    }

    /**
     * The list alternates name and value, and a trailing odd element is dropped by the integer
     * division. For example, ["a","1","b"] gives one pair and adds only a=1. A pair with an empty
     * name or a null value is skipped.
     */
    private HttpUrl appendQueryParams(HttpUrl url, List<String> params) {
        if (params == null || params.size() == 0) {
            return url;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        int queryCount = params.size() / 2;
        for (int i = 0; i < queryCount; i++) {
            String name = params.get(i * 2);
            String value = params.get(i * 2 + 1);
            if (!TextUtils.isEmpty(name) && value != null) {
                urlBuilder.addQueryParameter(name, value);
            }
        }
        return urlBuilder.build();
    }

    /**
     * Validation runs before the method check, so a bad URL reports IllegalArgumentException even
     * for a non-POST method. Any method other than POST is unsupported.
     */
    private Request buildBytesRequest(HttpMethod method, String url, byte[] bytes) {
        if (method == null) {
            throw new IllegalArgumentException("method cannot be null");
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be null or empty");
        }
        // HttpUrl.parse returns null for text it cannot parse or for a scheme other than http or
        // https.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("url invalid: " + url);
        }
        Request.Builder builder = new Request.Builder();
        builder.header("EnvParams", config.getDeviceInfoJson());
        builder.header("User-Agent", config.userAgent());
        if (HttpMethod.POST.equals(method)) {

            MediaType type = MediaType.parse("application/oct-stream");
            RequestBody requestBody = RequestBody.create(type, bytes);
            return builder.url(httpUrl).post(requestBody).build();
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * POST puts the pairs in a form body and GET puts them in the query string. Any other method
     * throws UnsupportedOperationException.
     */
    private Request buildRequest(HttpMethod method, String url, List<String> params) {
        if (method == null) {
            throw new IllegalArgumentException("method cannot be null");
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be null or empty");
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("url invalid: " + url);
        }
        Request.Builder builder = new Request.Builder();
        builder.header("EnvParams", config.getDeviceInfoJson());
        builder.header("User-Agent", config.userAgent());
        if (HttpMethod.POST.equals(method)) {
            // Null or empty params still produce a POST, with an empty form body.
            RequestBody requestBody = buildFormBody(params).build();
            return builder.url(httpUrl).post(requestBody).build();
        } else if (HttpMethod.GET.equals(method)) {
            httpUrl = appendQueryParams(httpUrl, params);
            return builder.url(httpUrl).get().build();
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Same validation and method handling as buildRequest, but parameters come from a map, so
     * their order follows the map's iteration order.
     */
    private Request buildMapRequest(HttpMethod method, String url, Map<String, String> params) {
        if (method == null) {
            throw new IllegalArgumentException("method cannot be null");
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be null or empty");
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("url invalid: " + url);
        }
        Request.Builder builder = new Request.Builder();
        builder.header("EnvParams", config.getDeviceInfoJson());
        builder.header("User-Agent", config.userAgent());
        if (HttpMethod.POST.equals(method)) {
            RequestBody requestBody = buildFormBodyFromMap(params).build();
            return builder.url(httpUrl).post(requestBody).build();
        } else if (HttpMethod.GET.equals(method)) {
            httpUrl = appendMapParams(httpUrl, params);
            return builder.url(httpUrl).get().build();
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Always builds a POST. The files array must not be null, since it is iterated directly; an
     * empty array yields a form with only the string parts.
     */
    private Request buildMultipartRequest(String url, Map<String, String> params, NamedFile[] files, ProgressListener listener) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be null or empty");
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("url invalid: " + url);
        }
        MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null && params.size() != 0) {
            Set<Entry<String, String>> sets = params.entrySet();
            for (Entry<String, String> entry : sets) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (TextUtils.isEmpty(key) || value == null) {
                    continue;
                }
                multipartBuilder.addFormDataPart(key, value);
            }
        }
        for (NamedFile namedFile : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), namedFile.getFile());
            // When the NamedFile has no name, the file's own name is used as the part name. For
            // example, /x/a.jpg gives part name "a.jpg" and filename "a.jpg".
            multipartBuilder.addFormDataPart(namedFile.getName() == null ? namedFile.getFile().getName() : namedFile
                    .getName(), namedFile.getFile().getName(), fileBody);
        }
        Request.Builder builder = new Request.Builder();
        builder.header("EnvParams", config.getDeviceInfoJson());
        builder.header("User-Agent", config.userAgent());
        // Without a listener the multipart body is posted as is; postWithFiles always supplies
        // one.
        if (listener == null) {
            return builder.url(httpUrl).post(multipartBuilder.build()).build();
        }
        RequestBody wrappedBody = OkHttpUtils.wrapProgress(multipartBuilder.build(), listener);
        return builder.url(httpUrl).post(wrappedBody).build();
    }

    /**
     * Pairs are read with the same rule as appendQueryParams: alternating name and value, the odd
     * tail dropped, empty names and null values skipped.
     */
    private FormEncodingBuilder buildFormBody(List<String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params == null || params.size() == 0) {
            return builder;
        }
        int paramCount = params.size() / 2;
        for (int i = 0; i < paramCount; i++) {
            String name = params.get(i * 2);
            String value = params.get(i * 2 + 1);
            if (!TextUtils.isEmpty(name) && value != null) {
                builder.add(name, value);
            }
        }
        return builder;
    }

    private FormEncodingBuilder buildFormBodyFromMap(Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params == null || params.size() == 0) {
            return builder;
        }
        Set<Entry<String, String>> sets = params.entrySet();
        for (Entry<String, String> entry : sets) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(key) || value == null) {
                continue;
            }
            builder.add(key, value);
        }
        return builder;
    }

    /**
     * Entries with an empty key or a null value are left out of the query.
     */
    private HttpUrl appendMapParams(HttpUrl url, Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return url;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        Set<Entry<String, String>> sets = params.entrySet();
        for (Entry<String, String> entry : sets) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(key) || value == null) {
                continue;
            }
            urlBuilder.addQueryParameter(key, value);
        }
        return urlBuilder.build();
    }

    /**
     * Transport exceptions become ErrorCodeException without a status code. A non-2xx status
     * becomes one carrying that code.
     */
    private Response execute3(OkHttpClient client, Request request) {
        Response response = null;
        try {
            response = client.newCall(request).execute();
        } catch (Exception e) {
            throw new ErrorCodeException("http request failed: " + request, e);
        }
        // The body is closed here because the caller never receives a failed response. A
        // successful response is returned with its body still unread, for parseResponse or
        // readBody to consume.
        if (!response.isSuccessful()) {
            Util.closeQuietly(response.body());
            throw new ErrorCodeException(response.code(), "http response failed: " + response);
        }
        return response;
    }

    /**
     * Reads the whole body as a string and parses it as JSON into the loader's type argument. A
     * read or parse failure is wrapped in ErrorCodeException.
     */
    private <T> T parseResponse(Response response, TypeReference<T> loader) {
        try {
            String string = response.body().string();
            return AppUtils2.fromJson(string, loader.getTypeArgument());
        } catch (Exception e) {
            throw new ErrorCodeException("http response failed: " + response, e);
        }
    }

    private String readBody(Response response) {
        try {
            return response.body().string();
        } catch (Exception e) {
            throw new ErrorCodeException("http response failed: " + response, e);
        }
    }

    /**
     * Returns null until the first instance has been constructed.
     */
    public static OkHttpClient getSharedClient() {
        return sharedClient;
    }

    /**
     * No progress interceptor is added; results go to JsonCallback.
     */
    private <T> void enqueueAsync(OkHttpClient client, Request request, final TypedCallback<T> callback) {
        client.newCall(request).enqueue(new JsonCallback(this, callback));
    }

    /**
     * Adds UploadProgressAdapter as a network interceptor on a further clone, and handles the
     * result with ProgressJsonCallback.
     */
    private <T> void enqueueWithProgress(OkHttpClient client, Request request, final TypedCallback<T> callback) {
        ProgressListener progressListener = new UploadProgressAdapter(this, callback);
        Call uploadCall = OkHttpUtils.withProgress(client, progressListener).newCall(request);
        uploadCall.enqueue(new ProgressJsonCallback(this, callback));
    }
}
