/*
 * Coordinates update checks through a single lazily created instance. init must succeed first: it
 * registers activity lifecycle callbacks, builds the shared config from the server URL and a cache
 * path, and creates the app, patch and module-cache handlers. A check runs through UpdateChecker;
 * VersionCheckCallback posts the result to the UI thread as a CheckResultTask, which calls
 * onCheckResult to hand the data to those handlers. Manual checks show a progress dialog and
 * report failure; automatic ones run at most once per six hours.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

public final class UpdateManager {
    private AppUpdateHandler moduleLoader;
    ShareData config;
    private UpdateActivityCallbacks activityCallbacks = new UpdateActivityCallbacks(this);
    private PatchFixHandler moduleManager;
    private CacheUpdater moduleCache;
    private ExitListener exitListener;
    /**
     * True while a check is running; VersionCheckCallback clears it when a result arrives.
     */
    boolean checking = false;
    private boolean initialized = false;
    /**
     * Set by init when given an Activity; checks do nothing while it is null.
     */
    Activity currentActivity;
    LoadingDialogManager progressDialog;
    private ActivityLauncher callback;
    
    private ActivityLauncher pendingCallback;
    private Context mContext;
    private boolean autoCheckEnabled = false;
    private UpdateManager() {
    }

    /**
     * volatile, so a thread that skips the lock in getInstance never sees a partly built instance.
     */
    private static volatile UpdateManager instance;

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context, String url, ExitListener closeAppCallback) {
        // A second call returns before any argument check, so only the first successful call takes
        // effect.
        if (initialized) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("context cannot be null!");
        }

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be empty!");
        }

        if (closeAppCallback == null) {
            throw new IllegalArgumentException("exitApp cannot be null!");
        }
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }

        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(activityCallbacks);

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        config = new ShareData();
        config.setContent(url);
        // The cache directory plus "/modules/cache" is stored as the config title and also given
        // to the module cache.
        config.setTitle(context.getCacheDir().getAbsolutePath() + "/modules/cache");
        moduleLoader = new AppUpdateHandler();
        moduleCache = new CacheUpdater(config.getTitle());
        moduleManager = new PatchFixHandler(context);

        exitListener = closeAppCallback;
        initialized = true;
        this.mContext = context;
    }

    public void autoCheck(ActivityLauncher call) {

        if (!initialized) {
            throw new IllegalStateException("This isn't initialization!");
        }
        // Enables automatic checks and saves the callback even when this call is throttled, so
        // later shouldAutoCheck calls can pass.
        autoCheckEnabled = true;
        pendingCallback = call;
        if (shouldAutoCheck()) {
            checkVersion(false);
        }
    }

    public void checkUpdate(ActivityLauncher call) {
        if (!initialized) {
            throw new IllegalStateException("This isn't initialization!");
        }
        // Manual check: not throttled, but still dropped while another check runs or when no
        // activity is known.
        callback = call;
        checkVersion(true);
    }

    @Nullable
    public String getDeviceId() {
        if (!initialized) {
            throw new IllegalStateException("This isn't initialization!");
        }
        return HotfixUtils.latestPatchName(mContext);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    protected void showProgressDialog() {
        // Dismisses a dialog that is still showing before making a new one, so only the latest
        // stays on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new LoadingDialogManager.Builder(getCurrentActivity()).withMessage("请稍等...").create();
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        // Reached only after a manual check, which created the dialog in showProgressDialog.
        progressDialog.dismiss();
    }

    public boolean isLoaded() {
        if (!initialized) {
            throw new IllegalStateException("This isn't initialization!");
        }
        return moduleLoader.isForceUpdate();
    }

    public boolean hasNewModule() {
        if (!initialized) {
            throw new IllegalStateException("This isn't initialization!");
        }
        return moduleManager.isPatchApplied();
    }

    ConnectivityManager connectivityManager;
    /**
     * Zero at start, so the first automatic check always passes the time limit.
     */
    private long lastCheckTime = 0;

    final void checkVersion(boolean isClick) {
        if (getCurrentActivity() == null) {
            return;
        }
        Logger2.debug("UpdateManager", "start check version update!");
        // The lock and the checking flag allow one check at a time; a call made during a running
        // check is dropped, along with its progress dialog.
        synchronized (this) {
            if (checking) {
                return;
            }
            checking = true;

            if (isClick) {
                showProgressDialog();
            }
            // Only automatic checks restart the six-hour window.
            if (!isClick) {
                lastCheckTime = System.currentTimeMillis();
            }
            UpdateChecker checkTask = new UpdateChecker(config, new VersionCheckCallback(this, isClick), isClick);

            checkTask.checkUpdate();

        }

    }

    final void onCheckResult(UpdateCheckResult result, boolean isClick) {
        if (isClick) {
            hideProgressDialog();
            if (!result.success) {
                showToast("网络异常");
            }
        }

        // On success, app and patch info are always forwarded; modules are forwarded only on
        // automatic checks.
        if (result.success) {
            moduleLoader.checkUpdate(result.appInfo, isClick);
            moduleManager.handlePatch(result.patchInfo);
            if (!isClick) {
                moduleCache.handleModules(result.modules);
            }
        }
    }

    final boolean shouldAutoCheck() {
        // 6 * 60 * 60 * 1000 is 21,600,000 ms, which fits in an int. Example: after an automatic
        // check at time T, the next one passes only after T plus 21,600,000 ms.
        boolean check = System.currentTimeMillis() - lastCheckTime > 6 * 60 * 60 * 1000 && autoCheckEnabled && currentActivity != null;
        return check;
    }

    public interface ExitListener {
        void exit();
    }

    void exitApp() {
        // init rejects a null listener, so after init this always reaches it.
        if (exitListener != null) {
            exitListener.exit();
        }
    }

    public void setCallback(ActivityLauncher callback) {
        this.callback = callback;
    }

    public ActivityLauncher getCallback() {
        return callback;
    }

    public void showToast(String msg) {
        Toast.makeText(getCurrentActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public ActivityLauncher getPendingCallback() {
        return pendingCallback;
    }
}
