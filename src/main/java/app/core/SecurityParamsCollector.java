/*
 * Builds the five security parameters AA1 to AA5 sent with gateway requests: package name, app
 * version, token type, SDK version and an encrypted user token. Each value comes from a helper
 * that falls back to a fixed or empty value instead of failing. The method is synchronized, so
 * concurrent callers build their maps one at a time.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求时补全必要的安全信息
 */
public class SecurityParamsCollector {

    /**
     * 获取网关请求时必须的五个参数
     *
     * @param context 上下文
     * @return 返回参数表
     */
    public static synchronized Map<String, String> collectSecurityParams(Context context) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("AA1", context.getPackageName());                 // 包名
        params.put("AA2", getVersionName(context));                  // 版本号
        params.put("AA3", getTokenType(context));                    // Token类型
        params.put("AA4", getSdkVersion(context));                   // SDK版本号
        // Empty when no logged-in user or token is available.
        params.put("AA5", buildEncryptedToken(context));             // 加密的token
        return params;
    }

    /**
     * 封装加密后的Token
     */
    private static String buildEncryptedToken(Context context) {
        Pair<String, String> userInfo = AppInfoUtil.getUserInfo(context);
        String userId = userInfo.getFirst(); // 用户id
        String token = userInfo.getSecond(); // 原token

        // Without both a user id and a token there is nothing to encrypt, so the parameter is sent
        // empty.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(token)) {
            return "";
        }

        HashMap<String, String> keyMap = AppContextHolder.getInstance().getConfigMap(context);

        // The config map from AppContextHolder supplies the keys TokenEncryptor uses with the
        // token and user id.
        return TokenEncryptor.encode(keyMap, token, userId);
    }

    /**
     * @return 返回版本号
     */
    private static String getVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION);
            return packageInfo.versionName;
        } catch (Exception e) {
        }
        // Reached when the package lookup fails, so the parameter is never null from this path.
        return "0.0.0";
    }

    /**
     * @return 返回默认 Token类型 也就是:"security-sdk-token"
     */
    private static String getTokenType(Context context) {
        // A fixed value that does not depend on context.
        return "security-sdk-token";
    }

    /**
     * @return 返回sdk版本号
     */
    private static String getSdkVersion(Context context) {
        return "3.0.2.20151021";
    }
}
