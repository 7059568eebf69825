package app.core;

/**
 * The string Alipay's PayTask returns, taken apart:
 * resultStatus={9000};memo={...};result={...}. A missing part reads as null.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            } else if (part.startsWith("result={") && part.endsWith("}")) {
                result = part.substring("result={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
