// Stand-in for the app's backend: the mgr module (app update check with the asking app's id and
// its hot-fix patchInfo {enabled, url, patchVersion, md5}, file downloads, maintenance "guapai"
// query, client properties, push register) and the beacon and crash-log upload (applog.json on
// the p. host).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Mgr {

    static void register(Map<String, Backend.Handler> routes, final Store store) {
        routes.put("mgr:app/update/check.json", c -> updateCheck(c, store));
        routes.put("mgr:guapai/query.json", c -> {
            JsonObject data = new JsonObject();
            data.add("guapaiInfo", store.guapaiInfo);
            return Backend.ok(data);
        });
        routes.put("mgr:client/properties/load.json", c -> {
            JsonObject data = new JsonObject();
            data.add("properties", store.properties);
            return Backend.ok(data);
        });
        routes.put("mgr:app/push/register.json", c -> pushRegister(c, store));
        routes.put("mgr:app/file.json", c -> {
            byte[] file = store.files.get(c.p("name"));
            if (file == null) {
                throw new Backend.Status(404);
            }
            return new Backend.Raw("application/octet-stream", file);
        });
    }

    /**
     * appVersion is the client's version code; updateType "2" asks about the app only, "1" also
     * about the H5 modules listed in moduleIds/moduleVersions (comma-terminated lists). The answer's
     * updateType is "0" (none), "1" (optional) or "2" (forced, below Release.forceBelow).
     */
    private static Object updateCheck(Backend.Call c, Store store) {
        int appVersion;
        try {
            appVersion = Integer.parseInt(c.p("appVersion"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("1001", "appVersion参数错误");
        }
        Store.Release r = store.release;
        JsonObject data = new JsonObject();
        if (r == null || appVersion >= r.versionCode) {
            data.addProperty("updateType", "0");
            data.addProperty("versionCode", String.valueOf(appVersion));
        } else {
            data.addProperty("updateType", appVersion < r.forceBelow ? "2" : "1");
            data.addProperty("versionCode", String.valueOf(r.versionCode));
            data.addProperty("marketVersion", r.marketVersion);
            data.addProperty("downloadUrl", r.downloadUrl);
            data.addProperty("fileSize", r.fileSize);
            data.addProperty("fileHash", r.fileHash);
            data.addProperty("updateLog", r.updateLog);
        }
        data.addProperty("silentUpdate", 0);
        // appId: the asking app's package name, as its device header EnvParams gives it
        String env = c.exchange.getRequestHeaders().getFirst("EnvParams");
        if (env != null) {
            data.add("appId", new JsonParser().parse(env).getAsJsonObject().get("appName"));
        }
        JsonObject patch = new JsonObject();
        Store.Patch p = store.patch;
        patch.addProperty("enabled", p != null && p.appVersion == appVersion);
        if (p != null && p.appVersion == appVersion) {
            patch.addProperty("url", p.url);
            patch.addProperty("patchVersion", p.patchVersion);
            patch.addProperty("md5", p.md5);
        }
        data.add("patchInfo", patch);
        JsonArray modules = new JsonArray();
        if ("1".equals(c.p("updateType"))) {
            String[] ids = c.p("moduleIds").split(",");
            String[] versions = c.p("moduleVersions").split(",");
            for (Map.Entry<String, String[]> m : store.modules.entrySet()) {
                String have = null;
                for (int i = 0; i < ids.length && i < versions.length; i++) {
                    if (ids[i].equals(m.getKey())) {
                        have = versions[i];
                    }
                }
                if (!m.getValue()[0].equals(have)) {
                    JsonObject module = new JsonObject();
                    module.addProperty("moduleId", m.getKey());
                    module.addProperty("updateType", "1");
                    module.addProperty("downloadUrl", m.getValue()[1]);
                    modules.add(module);
                }
            }
        }
        data.add("modules", modules);
        return Backend.ok(data);
    }

    private static Object pushRegister(Backend.Call c, Store store) {
        String deviceId = c.p("deviceId");
        if (deviceId.isEmpty()) {
            throw new Backend.Fail("1001", "deviceId不能为空");
        }
        Map<String, String> registration = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : c.params.entrySet()) {
            registration.put(e.getKey(), e.getValue().get(0));
        }
        store.pushRegistrations.put(deviceId, registration);
        return Backend.ok(null);
    }

    /**
     * Keeps each upload: its parameters (beacons: ai, qt, se, ud, ur, data; a crash log: log), any
     * body as "records", and the device fingerprint header EnvParams the request carried.
     */
    static Object applog(Backend.Call c, Store store) {
        Map<String, String> upload = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : c.params.entrySet()) {
            upload.put(e.getKey().equals("@body") ? "records" : e.getKey(), e.getValue().get(0));
        }
        String fingerprint = c.exchange.getRequestHeaders().getFirst("EnvParams");
        if (fingerprint != null) {
            upload.put("EnvParams", fingerprint);
        }
        store.beacons.add(upload);
        JsonObject o = new JsonObject();
        o.addProperty("errcode", "0");
        return o;
    }
}
