/*
 * Builds JavaScript snippets that carry a status and a message back to the page. The send methods
 * wrap the message in an object and pass it to plus.bridge.callbackFromNative through
 * PluginContext.evalJs. The Result methods only return a self-invoking expression that yields the
 * same object. Strings are quoted and escaped, while numbers and JSON go in as literal code.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

public class JsResult {

    public static int OK = 0;
    public static int CODE_10001 = 10001;
    public static int CODE_10002 = 10002;
    public static int CODE_10003 = 10003;
    public static int CODE_10004 = 10004;
    public static int CODE_10005 = 10005;
    public static int CODE_10006 = 10006;
    public static int CODE_10007 = 10007;
    public static int ERROR = 10008;

    /**
     * With noquote the message is inserted as JavaScript code as it stands; otherwise it is
     * escaped and wrapped in single quotes. keepCallback becomes a literal true or false, and
     * nothing is sent when context is null.
     */
    public static void sendCallback(PluginContext context, String callbackId, String msg,
                                    int status, boolean noquote, boolean keepCallback) {

        String mFormat = "var args = "
                + "(function(){var result= {};"
                + "result.status = %d;"
                + "result.message = "
                + (noquote ? "%s" : "'%s'")
                + ";"
                + "result.keepCallback = "
                + keepCallback
                + ";"
                + "return result;"
                + "})();"
                + "plus.bridge.callbackFromNative('%s', args);";

        String js = String.format(mFormat, status,
                noquote ? msg : JsResult.escapeJs(msg), callbackId);

        if (context != null) {
            context.evalJs(js);
        }

    }

    public static void sendMessage(PluginContext context,
                                   String callbackId, String msg, int status, boolean keepCallback) {
        sendCallback(context, callbackId, msg, status, false, keepCallback);
    }

    public static void sendNumber(PluginContext context, String callbackId,
                                  double msg, int status, boolean keepCallback) {
        // e.g. 2.5 yields result.message = 2.5, a JavaScript number.
        sendCallback(context, callbackId, String.valueOf(msg), status, true, keepCallback);
    }

    public static void sendJson(PluginContext context, String callbackId,
                                JSONObject msg, int status, boolean keepCallback) {
        // msg must be non-null; its toString output is inserted as an object literal.
        sendCallback(context, callbackId, msg.toString(), status, true, keepCallback);
    }

    @Deprecated
    public static String okResult(String msg) {
        return buildOkResult(msg, true);
    }

    @Deprecated
    public static String buildOkResult(String msg, boolean raw) {
        return formatResult(OK, msg, raw);
    }

    /**
     * 構造返回類
     *
     * @param code 返回 code
     * @return 返回 message 为 此号码 数字
     */
    public static String codeResult(int code) {
        // e.g. codeResult(10003) gives status 10003 and message 10003 as a number.
        return formatResult(code, String.valueOf(code), false);
    }

    /**
     * 構造返回類
     *
     * @param code    返回 code
     * @param message 返回 message
     * @return 返回 message
     */
    public static String errorResult(int code, String message) {
        return formatResult(code, message, true);
    }

    /**
     * raw has the opposite sense to noquote: raw=true quotes and escapes the message, raw=false
     * inserts it as code.
     */
    public static String formatResult(int code, String message, boolean raw) {
        String formateString = "(function(){var result= {};"
                + "result.status = %d;" + "result.message = "
                + (raw ? "'%s'" : "%s") + ";" + "return result;" + "})()";
        return String.format(formateString, code, raw ? escapeJs(message)
                : message);
    }

    /**
     * Null or empty input is returned unchanged. Backslashes are doubled first, so the backslashes
     * added later for quotes and line breaks are not doubled again; e.g. a'b becomes a\'b.
     */
    private static String escapeJs(String jsString) {
        if (TextUtils.isEmpty(jsString))
            return jsString;

        jsString = jsString.replace("\\", "\\\\");
        jsString = jsString.replace("'", "\\'");
        jsString = jsString.replace("\"", "\\\"");
        jsString = jsString.replace("\n", "\\n");
        jsString = jsString.replace("\r", "\\r");
        return jsString;
    }

}
