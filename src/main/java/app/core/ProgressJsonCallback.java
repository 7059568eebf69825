/*
 * Reports OkHttp results to a TypedCallback. A 2xx body is read and parsed as JSON into the
 * callback's type argument. Any other status closes the body and reports its code. A transport
 * failure reports -1.
 */
package app.core;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class ProgressJsonCallback implements Callback {

    final OkHttpRequestImpl owner;
    final TypedCallback callback;

    ProgressJsonCallback(OkHttpRequestImpl owner, TypedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        callback.onFailure(-1, "http request failed: " + request, e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            // A read or parse exception escapes onResponse instead of reaching onFailure.
            Object json = AppUtils2.fromJson(response.body().string(), callback.getTypeArgument());
            callback.onSuccess(response.code(), json);
        } else {
            // The unread body is closed before the failure is reported.
            response.body().close();
            callback.onFailure(response.code(), "http response failed: " + response, null);
        }
    }
}
