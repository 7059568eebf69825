/*
 * Adapts a string HTTP callback into a yes/no result. A success body is parsed as JSON and checked
 * for a "ret" field, while a failure reports false. With a null listener, outcomes are dropped.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

class JsonResponseCallback extends TypedCallback<String> {
    
    final LockerManager manager;
    
    final LockerManager.BooleanCallback listener;
    
    JsonResponseCallback(LockerManager p, LockerManager.BooleanCallback cb) {
        manager = p;
        listener = cb;
        
    }
    
    @Override
    public void onSuccess(int statusCode, String response) {
        parseResponse(statusCode, (String) response);
    
    }
    
    @Override
    public void onFailure(int statusCode, String headers, Throwable e) {
        if (listener != null) {
            listener.onResult(false);
        }
    }
    
    /**
     * The result is true only when "ret" holds the string "0". A missing field, any other value,
     * or a body that is not a JSON object leaves it false.
     */
    public void parseResponse(int statusCode, String content) {
        boolean result = false;
        try {
            JSONObject jsonObject = new JSONObject(content);
            Object ret = jsonObject.opt("ret");
            if ("0".equals(ret)) {
                result = true;
            }
            
        } catch (JSONException e) {
            result = false;
        }
        
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
