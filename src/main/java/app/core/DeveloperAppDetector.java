/*
 * Checks the device's installed packages against four fixed package names. The constructor takes
 * the installed-package list once, so apps installed afterwards are not seen. findSuspiciousApps
 * scans that list and reports each match as the index of the matched name.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

// 检测是否安装了开发者应用
public class DeveloperAppDetector {
    private Context context;
    private PackageManager packageManager;
    private List installedPackages;
    // 可疑应用包名
    private final String[] suspiciousPackages = {
            "com.example.android.apis",
            "com.android.customlocale2",
            "com.android.development_settings",
            "com.android.development"
    };

    public DeveloperAppDetector(Context context) {
        this.context = context;
        this.packageManager = this.context.getPackageManager();
        // Flag 0 asks for no extra package details; only package names are read later.
        this.installedPackages = packageManager.getInstalledPackages(0);
    }

    // 返回已安装的可疑应用序号列表
    public List findSuspiciousApps() {
        List list = new ArrayList();
        // Each match adds its index as a string, in install-list order. For example, a device with
        // the second and fourth names gives ["1", "3"]; an empty list means nothing matched.
        for (int i = 0; i < installedPackages.size(); i++) {
            String str = ((PackageInfo) installedPackages.get(i)).applicationInfo.packageName;
            if (str.equals(suspiciousPackages[0]))
                list.add("0");
            if (str.equals(suspiciousPackages[1]))
                list.add("1");
            if (str.equals(suspiciousPackages[2]))
                list.add("2");
            if (str.equals(suspiciousPackages[3]))
                list.add("3");

        }

        return list;
    }
}
