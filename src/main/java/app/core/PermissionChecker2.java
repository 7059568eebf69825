package app.core;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * System property lookup and the hex text form CryptoUtils stores cipher bytes in.
 */
public class PermissionChecker2 {

    /**
     * Reads an Android system property such as "net.dns1"; "" when it is unset or cannot be read.
     */
    public static String getSystemProperty(Context context, String key) {
        try {
            Class<?> properties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(properties, key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Two uppercase hex digits per byte.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * Reverses toHex.
     */
    public static byte[] toByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
