/*
 * Two ways to attach a ProgressListener: a network interceptor added to a client clone, or a
 * wrapper around a request body.
 */
package app.core;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

public class OkHttpUtils {

    public static OkHttpClient withProgress(OkHttpClient client, final ProgressListener progressListener) {
        OkHttpClient progressClient = client.clone();
        // The interceptor goes on the clone rather than on the client that was passed in.
        progressClient.networkInterceptors().add(new ThisProgressInterceptor(progressListener)); // 添加进度信息
        return progressClient;
    }

    public static RequestBody wrapProgress(RequestBody requestBody, final ProgressListener progressListener) {
        return new ProgressRequestBody(requestBody, progressListener);
    }
}
