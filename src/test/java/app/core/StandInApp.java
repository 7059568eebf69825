package app.core;

import java.io.IOException;

/**
 * The app's own MuApplication, started against the backend stand-in the way a tester points the app at a
 * test server: the stored host type is "sit" (the setting the app's test screen stores) and the JVM's HTTP
 * proxy is the stand-in's port on this machine. Named as the application in robolectric.properties.
 */
public class StandInApp extends MuApplication {

    @Override
    public void onCreate() {
        int port;
        try {
            port = backend.Backend.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // an installed app always carries its signer's certificate; here that of the host's own (debug) key
        org.robolectric.Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                .signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("3082019a30820103a003020102")};
        // the host gives no native-library folder, which Fresco's SoLoader looks up
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getAbsolutePath();
        // a device's WebView cookie store honours a cookie's Domain, so the session reaches every module host
        DeviceCookieManager.install();
        statusBar();
        AppContext.init(this);
        StorageFactory.getDefaultStorage().putString("hostType", "sit");
        super.onCreate();
    }

    /** A device shows its status bar (24dp) and hands its height to windows as insets; the host has none unless asked. */
    private static void statusBar() {
        try {
            Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
            java.lang.reflect.Method forDisplay = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
            java.lang.reflect.Field standard = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
            java.lang.reflect.Method set = systemUi.getDeclaredMethod("setStatusBarBehavior", standard.getType());
            forDisplay.setAccessible(true);
            standard.setAccessible(true);
            set.setAccessible(true);
            set.invoke(forDisplay.invoke(null), standard.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        FreshProcess.processEnds();
    }
}
