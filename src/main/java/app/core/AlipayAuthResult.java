package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The string Alipay's AuthTask.auth returns, taken apart:
 * resultStatus={9000};memo={...};result={success="true"&auth_code="..."&result_code="200"&user_id="..."&sign="..."}.
 * The result part is key="value" pairs joined by '&'; a missing key reads as null.
 */
public class AlipayAuthResult {
    private final Map<String, String> values = new HashMap<String, String>();

    public AlipayAuthResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("result={") && part.endsWith("}")) {
                String result = part.substring("result={".length(), part.length() - 1);
                for (String pair : result.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        values.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
                    }
                }
            }
        }
    }

    public String getAuthCode() {
        return values.get("auth_code");
    }

    /** The Alipay user id. */
    public String getAuthId() {
        return values.get("user_id");
    }

    public String getAuthSign() {
        return values.get("sign");
    }
}
