/*
 * Injects a JavaScript bridge into the host's web view and feeds it key/value parameters. onResult
 * stores parameters in a map. onStart loads the bridge asset with the collected parameters in
 * place of its startup-params placeholder. After that, each new onResult assigns its value on the
 * page directly, until onFinish clears the flag. onStart and onResult both hold the lock, so each
 * parameter is either included at injection or pushed afterwards.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class JsBridgeInjector implements ActionCallback {

    private boolean bridgeInjected;

    private Object lock;

    private Map<String, String> params;

    private H5Container host;

    public JsBridgeInjector(H5Container host) {
        this.host = host;
        this.params = new HashMap<>();
        lock = new Object();
    }

    private void injectBridge() {
        long start = System.currentTimeMillis();
        final String bridgeStr = AppUtils.readAssetFile(host.getContext(), "bridge/bridge_min.js");
        if (TextUtils.isEmpty(bridgeStr)) {
            BridgeLog.log("no bridge data defined!");
            return;
        }

        // Each value is spliced in as raw script, so it must already be a script literal: key a
        // with value 'x' becomes a statement assigning 'x' to member a of the bridge object.
        String paramsStr = "";
        for (String key : params.keySet()) {
            paramsStr = paramsStr + ";" + "AlipayJSBridge" + "." + key + "=" + params.get(key) + ";";
        }
        String tempStr = bridgeStr;
        if (!TextUtils.isEmpty(paramsStr)) {
            // If the asset lacks the exact placeholder text, replace leaves the script unchanged.
            tempStr = bridgeStr.replace("AlipayJSBridge.startupParams='{startupParams}'", paramsStr);
        } else {
            BridgeLog.log("no params data defined!");
        }
        BridgeLog.log("bridgeStr " + tempStr);
        final String bridge = tempStr;
        host.loadUrl("javascript:" + bridge);
        BridgeLog.log("bridge data injected!");
        BridgeLog.log("load bridge delta time " + (System.currentTimeMillis() - start));
    }

    @Override
    public void onStart() {
        if (host != null && host.getWebView() != null) {
            synchronized (lock) {
                this.injectBridge();
                bridgeInjected = true;
            }
        }
    }

    @Override
    public void onResult(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            BridgeLog.warn("invalid js parameters!");
            return;
        }
        synchronized (lock) {
            params.put(key, value);
            if (this.bridgeInjected) {
                BridgeLog.log("setParamsToWebPage [key] " + key + " [value] " + value);
                host.loadUrl("javascript:" + "if(typeof AlipayJSBridge === 'object'){" + "AlipayJSBridge" + "." + key + "=" + value + "}");
            }
        }
    }

    @Override
    public void onFinish() {
        this.bridgeInjected = false;
    }
}
