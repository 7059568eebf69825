/*
 * Encrypts and decrypts single string values with the key from CryptoUtil.getKey. Values are
 * stored either as one entry in a SharedPreferences file through SharedPrefsUtil or as one field
 * of a JSON object written to a file through FileStore. The writers return silently on empty
 * arguments or on any exception, and the readers return null in those cases, so callers cannot
 * tell a missing value from a failure.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EncryptedStore {
    /**
     * 加密后写入SharedPreferences
     */
    public static void writeEncrypted(Context context, String directoryPathName, final String fileName, final String param) {
        // A null context or any empty name or value skips the write, so an empty param cannot be
        // used to clear a stored entry.
        if (FieldDecoder.isEmpty(directoryPathName) || FieldDecoder.isEmpty(fileName)
                || context == null || FieldDecoder.isEmpty(param)) {
            return;
        }
        try {
            // The key is fetched on every call, and both readers decrypt with the same getKey
            // call, so a value reads back only under the key it was written with.
            String encryptedKey = CryptoUtil.getKey();
            String passEncription = CryptoUtil.encrypt(encryptedKey, param);
            Map<String, String> map = new HashMap<>();
            map.put(fileName, passEncription);
            SharedPrefsUtil.saveMap(context, directoryPathName, map);
        } catch (Exception e) {
            //忽略异常
        }

    }

    /**
     * 加密后写入文件中的字段
     */
    public static void writeEncryptedField(String fileName, String key, String param) {
        if (FieldDecoder.isEmpty(fileName) || FieldDecoder.isEmpty(key) || FieldDecoder.isEmpty(param)) {
            return;
        }
        try {
            String encryptedKey = CryptoUtil.getKey();
            String passEncription = CryptoUtil.encrypt(encryptedKey, param);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, passEncription);
            // The JSON written holds only this one key; the file is not read first, so other
            // fields already stored in it are not carried over.
            FileStore.write(fileName, jsonObject.toString());
        } catch (Exception e) {
            //忽略异常
        }
    }

    /**
     * 读取文件中的加密字段
     */
    public static String readEncryptedField(String fileName, String key) {
        if (FieldDecoder.isEmpty(fileName) || FieldDecoder.isEmpty(key)) {
            return null;
        }
        try {
            final String fieldContent = FileStore.read(
                    fileName);
            if (!FieldDecoder.isEmpty(fieldContent)) {
                JSONObject jsonObject = new JSONObject(fieldContent);
                // getString throws when the key is absent, and the catch turns that into a null
                // return.
                String param = jsonObject.getString(key);
                if (!FieldDecoder.isEmpty(param)) {
                    String encryptedKey = CryptoUtil.getKey();
                    String decryptedParam = CryptoUtil.decrypt(encryptedKey, param);
                    return decryptedParam;
                }
            }
        } catch (Exception e) {
            //不对外返回，按空处理
        }
        return null;
    }

    /**
     * 读取SharedPreferences中的加密字段
     */
    public static String readEncrypted(Context context, String directoryPathName, String fileName) {
        if (context == null || FieldDecoder.isEmpty(directoryPathName) || FieldDecoder.isEmpty(fileName)) {
            return null;
        }
        try {
            // A missing entry comes back as the empty default, which is handled like a value that
            // was never stored.
            String encryptedParam = SharedPrefsUtil.getString2(context, directoryPathName, fileName, "");
            if (!FieldDecoder.isEmpty(encryptedParam)) {
                String encryptedKey = CryptoUtil.getKey();
                String decryptedParam = CryptoUtil.decrypt(encryptedKey, encryptedParam);
                return decryptedParam;
            }
        } catch (Exception e) {
            //不对外返回，按空处理
        }
        return null;

    }
}
