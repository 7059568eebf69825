/*
 * Uploads a batch of JSON records together with a shared parameter map. send fills the map with a
 * timestamp "qt", the session id "se", and the user id and record "ud" and "ur". The session id
 * comes from the "MUSESSIONID" cookie of the last URI seen by the cookie listener. send then
 * starts a new thread running ResultTask2, whose reply returns through mHandler to ResponseHandler
 * and then handleResponse. That thread reads the map and the records field, and the map keeps its
 * keys across sends.
 */
package app.core;

import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataSender {

    private String TAG = "DataSender";

    private String userId;

    private String userRecord;

    private String sessionId;

    URI uri;

    JSONArray records;

    private GeolocationClient pendingRequest = null;

    private Runnable sendTask = new ResultTask2(this);

    /**
     * Handler(Callback) binds to the looper of the thread that constructs this object, so
     * responses are handled on that thread, which must have a looper.
     */
    Handler mHandler = new Handler(new ResponseHandler(this));

    HashMap<String, Object> params = new HashMap<String, Object>();

    /**
     * Call this before send so CookieUriHandler can store the URI that loadSessionId needs.
     * Without it, uri stays null and no "se" is ever added.
     */
    public void registerCookieListener() {
        ((WebViewCookieManager) HttpRequestFactory.getCookieHandler()).setListener(new CookieUriHandler(this));
    }

    /**
     * @Description 从cookie中拿到设置的sessionId并添加进params中发送
     */
    public void loadSessionId() {
        try {
            if (null != uri) {
                Map<String, List<String>> headers = HttpRequestFactory.getCookieHandler().get(uri,
                        new HashMap<String, List<String>>());
                List<String> cookieList = headers.get("Cookie");
                if (cookieList == null || cookieList.size() == 0) {
                    putSessionId();
                    return;
                }
                // Get cookie from header.
                String cookie = cookieList.get(0);
                if (TextUtils.isEmpty(cookie)) {
                    putSessionId();
                    return;
                }
                // For the header "a=1; MUSESSIONID=abc" this yields sessionId "abc". With no
                // matching cookie, the earlier sessionId is kept.
                String[] cookies = cookie.split("; ");
                // Get session id
                for (String cook : cookies) {
                    if (cook.startsWith("MUSESSIONID=")) {
                        String temp = cook.replace("MUSESSIONID=", "");
                        sessionId = temp;
                    }
                }
            }
            // Also reached when uri is null, so a session id found by an earlier send is still
            // added.
            putSessionId();
        } catch (IOException e) {
            putSessionId();
            Logger2.error(TAG, e);
        }
    }

    private void putSessionId() {

        if (null != sessionId) {
            params.put("se", sessionId);
        }
    }

    /**
     * @Description 给params添加当前时间戳qt
     */
    public void putTimestamp() {
        long time = System.currentTimeMillis();
        params.put("qt", time);
    }

    /**
     * @Description 给params添加userId和userRecord
     */
    public void putUserInfo() {
        if (null != userId) {
            params.put("ud", userId);
        }
        if (null != userRecord) {
            params.put("ur", userRecord);
        }
    }

    /**
     * @Description 设置用户的id
     */
    public void setUserId(String id) {
        this.userId = id;
    }

    /**
     * @Description 设置用户的Record
     */
    public void setUserRecord(String userRecord) {
        this.userRecord = userRecord;
    }


    /**
     * @Description 给params添加时间戳、sessionid及userid、userrecord后发送
     */
    public void send(JSONArray array) {
        // The map is never cleared, so "ud" or "ur" from an earlier send stay in it even if the
        // user fields are later set to null.
        putTimestamp();

        loadSessionId();

        putUserInfo();

        records = array;
        Thread t = new Thread(sendTask);
        t.start();
    }

    final void handleResponse(String result) {
        try {
            // The reply must be a JSON object with an "errcode" field. "0" counts as success, any
            // other code goes to onError, and a missing key or unparseable reply is only printed.
            JSONObject object = new JSONObject(result);
            String errorCode = object.getString("errcode");
            if ("0".equals(errorCode)) {
                onSuccess();
            } else {
                onError(errorCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSuccess() {
    }

    final void onError(String error) {
    }
}
