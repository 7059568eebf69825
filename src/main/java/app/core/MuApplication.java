package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obverix.muapp.model.sysMaintain.MaintainBean;
import com.obverix.muapp.ui.welcome.activity.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The app's Application object and process-wide state: the current activity and the activity
 * stack, the login gate, the scene token handed between screens, the maintenance info and a shared
 * thread pool. onCreate starts the safe-boot check; the rest of the set-up runs in initEnvironment
 * once safe boot has completed (at once after a normal launch).
 */
public class MuApplication extends Application implements UpdateManager.ExitListener {

    private static MuApplication instance;

    Activity currentActivity;
    ExecutorService threadPool;
    private final List<Activity> activityStack = new ArrayList<>();
    /** Set on login and logout so that screens showing account data reload once. */
    private boolean foreground;
    private String token;
    private String extraData;
    private String sessionId;
    private String env;
    private MaintainBean maintainBean;
    private UserCardConfig userCardConfig;
    private boolean environmentReady;

    public static MuApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextInitializer.init(this);
        threadPool = ThreadPools.newCachedThreadPool();
        Fresco.initialize(this, FrescoConfig.getConfig(this));
        CacheManager.getInstance().init();
        PasswordEditText.setConfig(StringUtils.getConfigValue(this, "rsaPublicKey"), ApiUrls.encryptKeyUrl);

        // A relaunch after safe boot goes back to the launcher screen; crash logs go to the log URL.
        SafeBootManager.getInstance().setTargetClass(WelcomeActivity.class);
        SafeBootManager.getInstance().setRegisterUrl(ApiUrls.appLogUrl);
        SafeBootManager.getInstance().init2(new AppLifecycleCallback(this));
    }

    /**
     * Called when safe boot has completed: starts the remote config, hot fix, update check, push,
     * the gesture lock and the session listeners. Runs once.
     */
    void initEnvironment() {
        if (environmentReady) {
            return;
        }
        environmentReady = true;
        RemotePreferenceManager.getInstance().init(this, ApiUrls.propertiesLoadUrl);
        HotfixManager.getInstance().init(this, true);
        UpdateManager.getInstance().init(this, ApiUrls.appUpdateCheckUrl, this);
        ShareManager.getInstance().init(LoginActivity.getWechatAppId());

        PushManager2.getInstance().init(this,
                new PushConfig.Builder().setRegisterUrl(ApiUrls.pushRegisterUrl).build(),
                new PushMessageReceiver2(this));
        PushManager2.getInstance().start();

        EventBus.getInstance().register(AccountEvents.eventLoginSuccess, true, new UserRefreshListener(this));
        SessionEventHandler sessionHandler = new SessionEventHandler(this);
        EventBus.getInstance().register(SessionConstants.SESSION_TIMEOUT, true, sessionHandler);
        EventBus.getInstance().register(SessionConstants.nextValue, true, sessionHandler);

        LockerManager.getInstance().start(this, new LogoutCallback(this));
        fetchConfig();
    }

    /**
     * Safe boot asked for a forced update: the update check starts from the given activity.
     */
    void initUpgradeForActivity(Activity activity) {
        UpdateManager.getInstance().init(activity, ApiUrls.appUpdateCheckUrl, this);
        UpdateManager.getInstance().checkUpdate(new AppUpdateCallback(true));
    }

    /**
     * Loads the maintenance ("guapai") info in the background; it replaces the held bean only on
     * success.
     */
    void fetchConfig() {
        threadPool.execute(new MaintainInfoLoader(this));
    }

    void setMaintainBean(MaintainBean bean) {
        maintainBean = bean;
    }

    public MaintainBean getMaintainBean() {
        return maintainBean;
    }

    /**
     * The user's bank card switches; null while nothing has set them.
     */
    public UserCardConfig getHttpClient() {
        return userCardConfig;
    }

    /**
     * The session expired: a logged-in user is logged out and sent to the login screen.
     */
    void redirectToLoginIfNeeded() {
        if (!AppSession.getInstance().isLoggedIn()) {
            return;
        }
        AccountEvents.logout();
        if (currentActivity != null && !(currentActivity instanceof LoginActivity)) {
            Intent intent = new Intent(currentActivity, LoginActivity.class);
            intent.putExtra("timeout", true);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public boolean requireLogin(Activity activity) {
        if (AppSession.getInstance().isLoggedIn()) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    /**
     * Like requireLogin, but the login screen is started for a result with the given request code.
     */
    public boolean checkLogin(Activity activity, int requestCode) {
        if (AppSession.getInstance().isLoggedIn()) {
            return true;
        }
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
        return false;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public List<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * The server environment (sit, st, st1, st2, uat or prd); "prd" when none is configured.
     */
    public String getEnv() {
        if (env == null) {
            String hostType = ApiUrls.loadHostType();
            env = StringUtils.isEmpty(hostType) ? "prd" : hostType;
        }
        return env;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public boolean getForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Closes every open activity, sends the pending analytics and ends the process.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        BeaconTracker.getInstance().onAppExit(this);
        Process.killProcess(Process.myPid());
    }

    @Override
    public void exit() {
        exitApp();
    }
}
