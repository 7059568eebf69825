/*
 * Plain holder for lazily filled app facts; null, or -1 for the version code, means not loaded
 * yet.
 */
package app.core;

public class AppInfoCache2 {
    String packageName;     // 包名
    String platform;        // 设备平台
    String versionName;     // app版本名称
    int versionCode=-1;     // app版本号
    String publishChannel;  // 发行渠道
    String contactChannel;  // 联系方式
    String configJson;
    String userAgent;
    String extraTag;
}
