package app.core;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a batch of beacon records to the app log URL: form fields "ai" (the beacon app id), the
 * sender's params (se, qt, ud, ur) and "data" (the records as a JSON array). Returns the reply
 * body, or null when the post fails.
 */
class DataUploader {

    static String upload(String appId, HashMap<String, Object> params, JSONArray records) {
        Map<String, String> form = new HashMap<>();
        if (null != appId) {
            form.put("ai", appId);
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (null != entry.getValue()) {
                form.put(entry.getKey(), entry.getValue().toString());
            }
        }
        form.put("data", records == null ? "[]" : records.toString());
        try {
            return HttpRequestFactory.createRequester().postString(ApiUrls.appLogUrl, form);
        } catch (Exception e) {
            Logger2.error("DataUploader", "upload failed", e);
            return null;
        }
    }
}
