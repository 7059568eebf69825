// Stand-in for the Zhima (Sesame) credit SDK's authorisation call, under the name the app imports it by.
// The SDK opens Zhima's authorisation pages with the signed params and reports the outcome to the listener.
// There is no Zhima service here, so the user never authorises: the listener hears onCancel(), unless a
// test's own call to setNextResult() makes the next authorisation complete with that result. A completed
// result carries the authorised params and sign, as Zhima hands them back, unless the test set its own.
package app.core;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public final class CreditAuthService {

    public interface CreditListener {
        void onComplete(Bundle result);

        void onError(Bundle result);

        void onCancel();
    }

    private static Bundle nextResult;

    private CreditAuthService() {
    }

    public static void setNextResult(Bundle result) {
        nextResult = result;
    }

    public static void authenticate(Activity activity, String appId, String params, String sign,
                                    Map<String, String> extParams, CreditListener listener) {
        Bundle result = nextResult;
        nextResult = null;
        if (result == null) {
            listener.onCancel();
        } else {
            if (!result.containsKey("params")) {
                result.putString("params", params);
                result.putString("sign", sign);
            }
            listener.onComplete(result);
        }
    }
}
