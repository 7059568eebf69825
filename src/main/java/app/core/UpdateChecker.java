/*
 * Asks the server whether the app or its cached modules need updating and turns the JSON reply
 * into an UpdateCheckResult. checkUpdate builds the request parameters, namely the app version
 * code, the update type and, unless only the app is checked, the module ids and versions found on
 * disk, and posts them with an ApiCallbackAdapter wrapping this checker. parseResponse reads a
 * reply into the result.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateChecker {
    private boolean appUpdateOnly;
    private ShareData config;
    UpdateCheckCallback callback;

    public UpdateChecker(ShareData shareData, UpdateCheckCallback callback, boolean appUpdateOnly) {
        this.config = shareData;
        this.callback = callback;
        this.appUpdateOnly = appUpdateOnly;
    }

    private void putAppVersion(Map<String, String> parameters) {
        int versionCode = DeviceInfo2.getVersionCode();
        parameters.put("appVersion", String.valueOf(versionCode));
    }

    private void putModuleVersions(Map<String, String> parameters) {
        // Modules are scanned under the folder named by config.getTitle(); a null map from a
        // missing folder sends empty lists.
        HashMap<String, String> moduleVersions = FileUtils.scanModuleVersions(config.getTitle());
        StringBuilder moduleIds = new StringBuilder();
        StringBuilder versionCodes = new StringBuilder();
        if (moduleVersions != null && moduleVersions.size() != 0) {
            for (Map.Entry<String, String> item : moduleVersions.entrySet()) {
                // Ids and versions are appended in the same entry order, each followed by a comma,
                // so {home=12, news=4} might give "home,news," and "12,4,"; the i-th version
                // belongs to the i-th id.
                moduleIds.append(item.getKey() == null ? "" : item.getKey()).append(",");
                versionCodes.append(item.getValue() == null ? "" : item.getValue()).append(",");
            }
        }
        parameters.put("moduleIds", moduleIds.toString());
        parameters.put("moduleVersions", versionCodes.toString());
        Logger2.debug("UpdateCheck", "moduleIds:" + moduleIds + ",versionCodes:" + versionCodes);
    }

    public void checkUpdate() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        putAppVersion(parameters);
        // Type "2" asks about the app alone and omits module versions; type "1" asks about app and
        // modules.
        if (appUpdateOnly) {
            parameters.put("updateType", "2");
        } else {
            parameters.put("updateType", "1");
            putModuleVersions(parameters);
        }
        HttpRequestFactory.createRequester().post2(config.getContent(), parameters, new ApiCallbackAdapter(this));
    }

    /**
     * 解析后台返回的检查更新结果
     */
    final UpdateCheckResult parseResponse(String response) {
        UpdateCheckResult result = new UpdateCheckResult();

        try {
            JSONObject jsonObject = new JSONObject(response);
            String ret = jsonObject.optString("ret");
            String errMsg = jsonObject.optString("errMsg");

            // Only ret "0" counts as success; any other value, or a missing data object, returns
            // early with no app, patch or module info.
            result.success = "0".equals(ret);
            result.errMsg = errMsg;
            if (!result.success) {
                return result;
            }

            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                result.success = false;
                return result;
            }

            JSONObject patchObj = data.optJSONObject("patchInfo");
            result.patchInfo = parsePatchInfo(patchObj);

            AppInfo appInfo = new AppInfo();
            // JSON keys go into AppInfo setters with different names, and other code reads them by
            // those names: versionCode is kept as md5 (saved as the ignored version), and
            // maintainLog as extra2 (the exit dialog text).
            appInfo.setUpdateType(optNullableString(data, "updateType"));
            appInfo.setMd5(optNullableString(data, "versionCode"));
            appInfo.setModuleName(optNullableString(data, "marketVersion"));
            appInfo.setAppId(optNullableString(data, "appId"));
            appInfo.setDownloadUrl(optNullableString(data, "downloadUrl"));
            appInfo.setDescription(optNullableString(data, "fileSize"));    //文件大小
            appInfo.setUpdateMessage(optNullableString(data, "fileHash"));  //文件hash
            appInfo.setExtra1(optNullableString(data, "updateLog"));
            appInfo.setExtra2(optNullableString(data, "maintainLog"));
            // A missing silentUpdate gives install mode 0.
            appInfo.setInstallMode(data.optInt("silentUpdate", 0));
            result.appInfo = appInfo;

            if (appUpdateOnly) {
                Logger2.debug("UpdateCheck", "app update only!");
                return result;
            }

            ArrayList<ModuleInfo> moduleInfoArray = new ArrayList<ModuleInfo>();
            JSONArray modules = data.optJSONArray("modules");
            // When no modules are listed, result.modules stays null rather than an empty list.
            if (modules == null || modules.length() == 0) {
                return result;
            }

            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = modules.optJSONObject(i);
                if (module == null) {
                    continue;
                }

                String moduleId = optNullableString(module, "moduleId");
                String updateType = optNullableString(module, "updateType");
                String downloadUrl = optNullableString(module, "downloadUrl");

                // Entries that are not objects or have no moduleId are dropped; updateType and
                // downloadUrl may still be null.
                if (TextUtils.isEmpty(moduleId)) {
                    continue;
                }

                ModuleInfo moduleInfo = new ModuleInfo(moduleId, updateType, downloadUrl);
                moduleInfoArray.add(moduleInfo);
            }

            result.modules = moduleInfoArray;
        } catch (JSONException e) {
            Logger2.error("UpdateCheck", "更新检查接口数据错误, response:" + response);
            result.success = false;
            result.errMsg = "数据解析错误";
        }
        return result;
    }

    private ModuleStatus parsePatchInfo(JSONObject patchInfo) {
        if (patchInfo == null) {
            return null;
        }

        // A missing or false enabled gives a disabled status with null fields, which
        // isPatchInfoValid then rejects.
        boolean enabled = patchInfo.optBoolean("enabled");
        if (!enabled) {
            return new ModuleStatus(false, null, null, null);
        }

        String path = optNullableString(patchInfo, "url");
        String version = optNullableString(patchInfo, "patchVersion");
        String md5 = optNullableString(patchInfo, "md5");

        // The status takes url, patchVersion and md5 in that order after the flag.
        return new ModuleStatus(true, path, version, md5);
    }

    private String optNullableString(JSONObject jsonObject, String name) {
        // Missing keys and JSON null both give null; other non-string values become text, so 12
        // becomes "12" and true becomes "true".
        Object value = jsonObject.opt(name);
        if (JSONObject.NULL.equals(value)) {
            return null;
        } else if (value instanceof String) {
            return (String) value;
        } else {
            return String.valueOf(value);
        }
    }

    public interface UpdateCheckCallback {
        void onResult(UpdateCheckResult result);
    }
}
