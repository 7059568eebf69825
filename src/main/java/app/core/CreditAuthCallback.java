/*
 * Receives the credit-authorization parameters fetched for ZhimaAuthLauncher and passes them to
 * CreditAuthService.authenticate with an empty extra-parameter map. The outcome comes back through
 * a CreditAuthPresenterCallback built around this object, which is how CreditAuthResultHandler
 * later reaches the launcher's callback.
 */
package app.core;

import android.util.Log;

import java.util.HashMap;

class CreditAuthCallback extends TaskUiCallback<CreditAuthParams> {
    final ZhimaAuthLauncher launcher;
    
    CreditAuthCallback(ZhimaAuthLauncher launcher) {
        this.launcher = launcher;
    }
    
    @Override
    public void onResult(BaseActivity activity, CreditAuthParams authParams) {
        doCreditAuth(activity, authParams);
    }
    
    public void doCreditAuth(BaseActivity activity, CreditAuthParams authParams) {
        String params = authParams.getParams();
        String appId = authParams.getAppId();
        String sign = authParams.getSign();
        Log.d("ZHIMA_DemoActivity", "params==" + params + "appId===" + appId+"sign==="+sign);
        try {
            HashMap<String, String> extParam = new HashMap<>();
            CreditAuthPresenterCallback creditCallback = new CreditAuthPresenterCallback(this, activity);
            CreditAuthService.authenticate(activity, appId, params, sign, extParam, creditCallback);
        } catch (Exception e) {
            Log.e("ZHIMA_DemoPresenterImpl", "DemoPresenterImpl.doCreditAuthRequest.exception=" + e.toString());
        }
    }
}
