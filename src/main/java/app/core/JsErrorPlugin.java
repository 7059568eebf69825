/*
 * Base plugin that adds the JSON keys used for errors, a fixed error reply and the codes for
 * failures reported to JavaScript.
 */
package app.core;

public class JsErrorPlugin extends BasePlugin {
    protected static final String ERROR_CODE = "errCode";
    protected static final String ERROR_MESSAGE = "errMsg";

    protected void jsonError(PluginContext context, String sendFunc) {
        // Replies through the named JavaScript function with an empty JSON object, code CODE_10006
        // and false.
        JsResult.sendMessage(context, sendFunc, "{}", JsResult.CODE_10006, false);
    }

    /**
     * Codes 1, 2 and 9, each with a Chinese message for user cancel, permission denied and unknown
     * error.
     */
    public enum ErrorCode {
        USER_CANCEL(1, "用户取消"),
        PERMISSION_DENY(2, "权限拒绝"),
        UNKNOWN(9, "未知错误");

        private int code;
        private String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
