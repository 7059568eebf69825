/*
 * Receives activity results for StartBioDetectTask and forwards only request code 31 to the
 * plugin's handleResult; 31 is the code that task launches BioDetectorActivity with. A JSON
 * failure becomes plugin.jsonError, and any other exception becomes an UNKNOWN error JSON sent to
 * the callback. The handler then reports itself to the callback registry.
 */
package app.core;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityResultHandler2 implements ActionHandler {
    final StartBioDetectTask outerCall;

    ActivityResultHandler2(StartBioDetectTask task) {
        outerCall = task;
    }

    @Override
    public boolean handle(ActivityResultEvent event, Object param) {
        // The param must be an array holding the request code, the result code and the result
        // Intent, in that order.
        Object[] params = (Object[]) param;
        int requestCode = (int) params[0];
        int resultCode = (int) params[1];
        Intent intent = (Intent) params[2];

        if (requestCode != 31) {
            return false;
        }
        try {

            outerCall.plugin.handleResult(outerCall.call, outerCall.callbackId, resultCode, intent);

        } catch (JSONException jse) {
            outerCall.plugin.jsonError(outerCall.call, outerCall.callbackId);
        } catch (Exception e) {
            JSONObject error = new JSONObject();
            try {
                error.put("errCode", JsErrorPlugin.ErrorCode.UNKNOWN.getCode())
                        .put("errMsg", JsErrorPlugin.ErrorCode.UNKNOWN.getMsg());
                JsResult.sendJson(outerCall.call, outerCall.callbackId, error, JsResult.ERROR, false);
            } catch (JSONException e1) {
                outerCall.plugin.jsonError(outerCall.call, outerCall.callbackId);
            }
        }
        // Reached after every request-31 result, success or error; other request codes return
        // before it. The method returns false either way.
        outerCall.callbackRegistry.onAccepted(this, event);
        return false;
    }
}
