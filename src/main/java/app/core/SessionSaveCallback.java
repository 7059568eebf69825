/*
 * Finishes binding a gesture lock once the server has accepted the session registration. On
 * success it makes an RSA key pair and stores the private key encrypted with the user's secret,
 * the public key and the session cookie encrypted with that public key. It also stores the other
 * cookies, the profile and both URLs in the active user's storage, then marks the gesture as set.
 * Because onGestureSet comes after every write, a write that throws leaves the gesture off and
 * reports false. CookieUpdateCallback later reads back the public key and base URL saved here.
 */
package app.core;

import java.util.Map;

class SessionSaveCallback implements LockerManager.BooleanCallback {
    final LockerManager manager;
    final String plainSecret;
    final String session;
    final Map cookieMap;
    final UserInfo2 userInfo;
    final LockerManager.BooleanCallback callback;
    SessionSaveCallback(LockerManager manager, String plainSecret, String session, Map cookieMap, UserInfo2 userInfo, LockerManager.BooleanCallback callback) {
        this.manager = manager;
        this.plainSecret = plainSecret;
        this.session = session;
        this.cookieMap = cookieMap;
        this.userInfo = userInfo;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result) {
        // A refusal from the server skips all writes and reports false.
        if (result) {
            try {
                Map<String, String> keyMap = RsaUtil.generateKeyPair();
                String publicKey = null;
                String privateKey = null;
                // A null key map leaves both keys null, and the encryption calls below receive
                // null.
                if (keyMap != null) {
                    publicKey = keyMap.get("PublicKey");
                    privateKey = keyMap.get("PrivateKey");
                }
                Storage storage = StorageFactory.getStorage(manager.activeUserId);
                storage.putEncryptedString("private_key",
                        CryptoUtils.encrypt(plainSecret, privateKey), true);
                storage.putEncryptedString("public_key", publicKey, true);
                storage.putEncryptedString("encryptStr",
                        RsaUtil.encryptText(session, publicKey), true);
                storage.putEncryptedString("user_other_cookie",
                        (String) cookieMap.get("otherCookies"), true);

                storage.putEncryptedString("user_name", userInfo.getUserName(), true);
                storage.putEncryptedString("user_other_info", userInfo.getOtherInfo(), true);
                storage.putEncryptedString("user_avatar", userInfo.getAvatar(), true);

                storage.putEncryptedString("user_session_base_url",
                        userInfo.getBaseUrl(), true);
                storage.putEncryptedString("user_extended_time_url",
                        userInfo.getExtendedTimeUrl(), true);

                // This runs only after every value has been stored, so the gesture flag never
                // points to partly written data.
                manager.onGestureSet();
                if (callback != null) callback.onResult(true);
            } catch (Exception e) {
                if (callback != null) callback.onResult(false);
            }
        } else {
            if (callback != null) callback.onResult(false);
        }
    }
}
