/*
 * Reacts to the answer from the server registration made when the active user is restored. On
 * success it re-reads the session cookie and stores it again, encrypted with the saved public key.
 * On failure it turns the gesture lock off.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;

class CookieUpdateCallback implements LockerManager.BooleanCallback {
    final LockerManager manager;

    CookieUpdateCallback(LockerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean result) {
        try {
            Storage storage = StorageFactory.getStorage(manager.activeUserId);
            if (result) {
                // The base URL and public key read here are written earlier by SessionSaveCallback
                // when the gesture is first bound.
                String baseUrl = storage.getString("user_session_base_url");
                Map<String, String> cookiesMap = manager.parseSessionCookies(baseUrl);
                // If no cookies or no session cookie are found, storage is left as it was and the
                // gesture stays on.
                if (cookiesMap == null) return;
                String session = cookiesMap.get("session");
                if (TextUtils.isEmpty(session)) return;
                storage.putEncryptedString("encryptStr",
                        RsaUtil.encryptText(session,
                                storage.getString("public_key")), true);
                storage.putEncryptedString("user_other_cookie",
                        cookiesMap.get("otherCookies"), true);
            } else {
                // Storage and the in-memory flag are both cleared, so the next loadActiveUser
                // agrees with isGestureEnabled.
                storage.putBoolean("user_has_gesture", false);
                manager.hasGesture = false;
            }
        } catch (Exception e) {
            Logger2.error("LockerManager", "updateCookies failure!", e);
        }
    }
}
