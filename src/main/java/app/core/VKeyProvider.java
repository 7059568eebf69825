/*
 * Caches one random key per process: it is loaded from shared preferences, or else created as the
 * SHA-1 hex of a random UUID and saved, so it persists across restarts.
 */
package app.core;

import android.content.Context;

import java.util.UUID;

public class VKeyProvider {
    private static String vKey = "";

    public static synchronized String getVKey(Context context) {
        if (FieldDecoder.isEmpty(vKey)) {
            vKey = SharedPrefsUtil.getString2(context, "alipay_vkey_random", "random", "");
            if (FieldDecoder.isEmpty(vKey)) {
                vKey = Sha1Util.sha1Hex(UUID.randomUUID().toString());
                SharedPrefsUtil.saveString(context, "alipay_vkey_random", "random", vKey);
            }
        }
        return vKey;
    }
}
