package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns ContactHelper outcomes into JSON replies on the handler's callbackId.
 */
class ContactResultForwarder implements ContactCallback {
    /**
     * phoneNo may be "" when the contact has no numbers. A null phoneName makes JSONObject.put
     * drop the "phoneName" key.
     */
    public void onContactPicked(String phoneNo, String phoneName) {
        try {
            JSONObject retObj = new JSONObject();
            retObj.put("phoneNo", phoneNo);
            retObj.put("phoneName", phoneName);

            JsResult.sendJson(outer.callbackContext, outer.callbackId, retObj, JsResult.OK, false);

            return;
        } catch (JSONException e) {

            outer.plugin.jsonError(outer.callbackContext, outer.callbackId);
        }
    }

    public void onError(int errCode, String msg) {
        try {
            JSONObject retObj = new JSONObject();

            // ResultCode ordinals are mapped to JsErrorPlugin.ErrorCode. Any other value, including SUCCESS,
            // becomes UNKNOWN.
            if (errCode == ContactHelper.ResultCode.USER_CANCEL.ordinal()) {

                retObj.put("errCode", JsErrorPlugin.ErrorCode.USER_CANCEL.getCode());
                retObj.put("errMsg", JsErrorPlugin.ErrorCode.USER_CANCEL.getMsg());
            } else if (errCode == ContactHelper.ResultCode.PERMISSION_DENY.ordinal()) {

                retObj.put("errCode", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getCode());
                retObj.put("errMsg", JsErrorPlugin.ErrorCode.PERMISSION_DENY.getMsg());
            } else {

                retObj.put("errCode", JsErrorPlugin.ErrorCode.UNKNOWN.getCode());
                retObj.put("errMsg", JsErrorPlugin.ErrorCode.UNKNOWN.getMsg());
            }

            JsResult.sendJson(outer.callbackContext, outer.callbackId, retObj, JsResult.ERROR, false);
        } catch (JSONException e) {

            // Both replies fall back to jsonError when building the JSON fails.
            outer.plugin.jsonError(outer.callbackContext, outer.callbackId);
        }
    }

    ContactResultForwarder(ActivityResultHandler4 handler) {
        outer = handler;
    }

    final ActivityResultHandler4 outer;
}
