/*
 * Replies to a JavaScript location request. A valid location is turned into JSON with Gson and
 * sent with OK. An invalid one gets an error object with errCode 10 and a message, which is logged
 * as a warning and sent with ERROR. If building either JSON object fails, the plugin's jsonError
 * reply is sent for the same callback id.
 */
package app.core;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class GeolocationResponder implements LocationListener {
    final GetLocationAction action;
    final String callbackId;

    GeolocationResponder(GetLocationAction action, String callbackId) {
        this.action = action;
        this.callbackId = callbackId;
    }

    @Override
    public void onLocationResult(final LocationInfo locationInfo) {
        if (locationInfo.isLocationValid()) {
            JSONObject result;
            try {
                // The Gson output is parsed again into an org.json object because sendJson takes a
                // JSONObject.
                result = new JSONObject(new Gson().toJson(locationInfo));
            } catch (JSONException e) {
                Logger2.error("GeolocationPlugin", e);
                action.plugin.jsonError(action.callback, callbackId);
                // Returning here stops a second reply after jsonError has already answered the
                // callback.
                return;
            }
            JsResult.sendJson(action.callback, callbackId, result, JsResult.OK, false);
        } else {
            JSONObject error;
            try {
                error = new JSONObject();
                error.put("errCode", 10);
                error.put("errMsg", "\u65e0\u6cd5\u5b9a\u4f4d\u7ed3\u679c");
            } catch (JSONException e) {
                Logger2.error("GeolocationPlugin", e);
                action.plugin.jsonError(action.callback, callbackId);
                return;
            }
            Logger2.warn("GeolocationPlugin", error.toString());
            JsResult.sendJson(action.callback, callbackId, error, JsResult.ERROR, false);
        }
    }
}
