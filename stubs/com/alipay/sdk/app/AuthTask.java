// Stand-in for the Alipay sign-in SDK (com.alipay.sdk.app.AuthTask).
// There is no Alipay here. auth() takes the sign-in request the app built (key="value" pairs with
// the server's sign) and answers as the SDK does: "resultStatus={..};memo={..};result={..}".
// No one approves unless a test named the Alipay user who does (approveNextAs): then the answer is
// 9000 with a fresh auth_code, that user_id and Alipay's sign over both (sign(), which the backend
// stand-in checks); otherwise 6001 (cancelled). A request without the server's sign is refused
// (4000). An approval is used once.
package com.alipay.sdk.app;

import android.app.Activity;

import java.security.MessageDigest;
import java.util.UUID;

public class AuthTask {

    public static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    private static String nextUser;

    public AuthTask(Activity activity) {
    }

    /** The Alipay user who approves the next sign-in. */
    public static synchronized void approveNextAs(String alipayUserId) {
        nextUser = alipayUserId;
    }

    public String auth(String authInfo, boolean showLoading) {
        String user;
        synchronized (AuthTask.class) {
            user = nextUser;
            nextUser = null;
        }
        if (authInfo == null || !authInfo.contains("&sign=\"") || authInfo.contains("&sign=\"null\"")) {
            return "resultStatus={4000};memo={系统异常};result={}";
        }
        if (user == null) {
            return CANCELLED;
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        return "resultStatus={9000};memo={};result={success=\"true\"&result_code=\"200\"&auth_code=\"" + code
                + "\"&user_id=\"" + user + "\"&sign=\"" + sign(code, user) + "\"}";
    }

    /** Alipay's sign over an auth code and user id. */
    public static String sign(String authCode, String userId) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(("alipay-stand-in:" + authCode + ":" + userId).getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
