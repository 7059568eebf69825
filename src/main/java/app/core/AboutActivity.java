/*
 * Shows the about screen: a title, a version label built from the package version name and version
 * code, and an update marker whose visibility follows UpdateManager's loaded state. The row
 * handlers open a web page, the welcome screen or an update check. Taps on the version row reach
 * onVersionClick through AboutVersionClickListener, and two fields (a tap count and the last tap
 * time) let a quick burst of taps open the test screen.
 */
package app.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.obverix.muapp.ui.test.activity.TestActivity;
import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;
import com.zl.fqbao.R;

public class AboutActivity extends BaseActivity {
    /**
     * Assigned only in initLayout; refreshVersionInfo reads it, so the layout must be inflated
     * before onCreate reaches that call.
     */
    private AboutActivityBinding binding;
    private int clickCount;
    private long lastTapTime;

    @Override
    public String getPageName() {
        return "SettingAboutActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        refreshVersionInfo();
    }

    private void refreshVersionInfo() {
        if (UpdateManager.getInstance().isLoaded()) {
            this.binding.setUpdateVisibility(View.VISIBLE);
        } else {
            this.binding.setUpdateVisibility(View.GONE);
        }
        // The label is the name followed by the code in parentheses; version name 2.1.0 with code
        // 35 gives 2.1.0(35).
        this.binding.setVersion(getVersionName() + "(" + DeviceUtil.getAppVersionCode(this) + ")");
        this.binding.versionLayout.setOnClickListener(new AboutVersionClickListener(this));
    }

    private void initTitle() {
        setTitle("关于我们");
    }

    @Override
    protected void initLayout() {
        this.binding = (AboutActivityBinding) ViewBindingUtil.inflate(getLayoutInflater(), R.layout.activity_about_llh, null, false);
        setContentView(this.binding.getRoot());
    }

    private void checkForUpdate() {
        UpdateManager.getInstance().checkUpdate(new AppUpdateCallback(true));
    }

    private String getVersionName() {
        String deviceId = UpdateManager.getInstance().getDeviceId();
        String str = "";
        PackageManager packageManager = getPackageManager();
        try {
            str = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When deviceId contains the version name, deviceId is returned with .apatch removed
        // (2.1.0.apatch gives 2.1.0); otherwise the plain name is returned. A failed lookup leaves
        // str empty, and any non-null deviceId contains the empty string.
        return (deviceId == null || !deviceId.contains(str)) ? str : deviceId.replace(".apatch", "");
    }

    public void gotoAbout(View v) {
        Intent intent = new Intent();
        intent.setClass(this, H5PlusActivity.class);
        intent.putExtra("url", ApiUrls.llh001PageUrl);
        startActivity(intent);
    }

    public void gotoWelcome(View v) {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("show_welcome", true);
        startActivity(intent);
    }

    public void updateVersion(View v) {
        checkForUpdate();
    }

    // Five quick taps on the version row open the test screen
    final void onVersionClick() {
        // A gap of more than 200 ms starts a new burst. lastTapTime starts at 0, so the very first
        // tap always resets. Taps at 0, 150, 300, 450 and 600 ms bring the count to 5 and open the
        // screen.
        if (System.currentTimeMillis() - this.lastTapTime > 200) {
            this.clickCount = 0;
        }
        this.clickCount++;
        this.lastTapTime = System.currentTimeMillis();
        if (this.clickCount > 4) {
            // The count is reset before opening, so the next burst again needs five taps.
            this.clickCount = 0;
            openActivity(TestActivity.class);
        }
    }
}
