/*
 * Argument checks that throw IllegalArgumentException, a recursive byte count of a file tree, and
 * string encryption through CryptoUtils. The encryption key is a string built from the Android ID
 * and a fixed seed. decrypt first tries that key and, only if it throws, a second key that also
 * includes the IMEI; encrypt uses only the first.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;

/**
 * 缓存工具类
 */
public class CacheUtils {
    /** 当content为空时抛出异常, msg作为异常的消息 */
    public static void checkNotEmpty(String content, String msg) {
        if (TextUtils.isEmpty(content)) {
            throw new IllegalArgumentException(msg);
        }
    }

    /** 当obj为null时抛出异常, msg作为异常的消息 */
    public static void checkNotNull(Object obj, String msg) {
        if (null == obj) {
            throw new IllegalArgumentException(msg);
        }
    }

    /** 计算目录下所有文件大小 */
    public static long getDirSize(File dir) {
        // A single file returns its length; for a missing path or an unreadable directory,
        // listFiles gives null and the result is 0.
        if (dir.isFile()) {
            return dir.length();
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files != null && files.length >= 1) {
            for (File file : files) {
                dirSize += getDirSize(file);
            }
        }
        return dirSize;
    }

    /**
     * 使用AndroidId加密
     *
     * @param plainText
     *            源文本
     * @return 加密后的文本
     */
    public static String encrypt(final String plainText) {
        return CryptoUtils.encrypt(buildSeedWithAndroidId(), plainText);
    }

    /**
     * 使用AndroidId解密, 失败时改用AndroidId和IMEI解密
     *
     * @param plainText
     *            加密文本
     * @return 解密后的源文本
     */
    public static String decrypt(final String plainText) {
        try {
            final String seedWithAndroidId = buildSeedWithAndroidId();
            return CryptoUtils.decrypt(seedWithAndroidId, plainText);
        } catch (Exception e) {
            final String seedWithImei = buildSeedWithImei();
            // If this second attempt also throws, the exception reaches the caller.
            return CryptoUtils.decrypt(seedWithImei, plainText);
        }
    }

    private static String buildSeedWithAndroidId() {
        final String androidId = DeviceInfo2.getAndroidId();
        final String seed = "CACHE_SEED_PLACEHOLDER";
        Logger2.debug("CacheUtils", "AndroidId:" + androidId);
        // A null Android ID contributes nothing, so the key is then just the seed.
        final String combinedKey = (androidId == null ? "" : androidId) + seed;
        return combinedKey;
    }

    private static String buildSeedWithImei() {
        final String androidId = DeviceInfo2.getAndroidId();
        final String imei = DeviceInfo2.getImei();
        final String seed = "CACHE_SEED_PLACEHOLDER";
        Logger2.debug("CacheUtils", "AndroidId:" + androidId + ",imei:" + imei);
        final String combinedKey = (androidId == null ? "" : androidId) + (imei == null ? "" : imei) + seed;
        return combinedKey;
    }

}
