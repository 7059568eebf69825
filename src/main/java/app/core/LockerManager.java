/*
 * Holds the gesture-lock state for the app's active user and decides when to show the validation
 * screen. A singleton registers lifecycle callbacks that track visible activities. Together with
 * TimeoutHandler they set lockExpired after a minute in the background and call showLocker when
 * the app resumes. Public entry points open the setting or validation screens and leave a listener
 * or callback in fields for those screens to read. Session data comes from the shared
 * CookieHandler and goes into per-user Storage. The server is told to register or remove the
 * session through setServerRegistration. Each user-scoped call first requires setActiveUser to
 * have chosen a user.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LockerManager {
    /**
     * Activity classes whose resume neither records mActivity nor triggers a lock.
     */
    ArrayList<Class<? extends Activity>> ignoredActivities;
    /**
     * Activities that are started but not yet stopped. When it is empty, the app counts as
     * backgrounded.
     */
    ArrayList<Activity> startedActivities;
    Handler mHandler;
    LogoutListener listener;
    /**
     * Storage name of the current user: "_locker_" plus the stored id, or "" when there is none.
     */
    public String activeUserId = "";
    Activity mActivity;
    boolean hasGesture = false;
    /**
     * Starts as true so that the first start() for a user with a gesture locks at once.
     */
    boolean lockExpired = true;
    private boolean mStarted = false;
    /**
     * True while the validation screen has been requested and not yet resolved. The resume check
     * shows the lock again while it is set.
     */
    boolean lockPending = false;
    /**
     * Listener that the validation screen reads through getPendingListener. It is replaced on
     * every showLocker, startVerify or verifyIfEnabled call.
     */
    private LogoutListener pendingListener;
    protected LockerCallback resultCallback;
    protected UserInfo2 userInfo;
    /**
     * Lazily created in getInstance. The volatile field makes the double-checked locking there
     * publish a fully built instance.
     */
    private static volatile LockerManager instance = null;

    private LockerManager() {
        Context context = AppContext.getApplicationContext();
        // The active user is loaded before the callbacks are registered, so hasGesture is correct
        // before the first resume.
        loadActiveUser();
        mHandler = new TimeoutHandler(Looper.getMainLooper());
        startedActivities = new ArrayList<>();
        ignoredActivities = new ArrayList<>();
        ignoredActivities.add(LockerValidateActivity.class);
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(
                new LockerLifecycleCallbacks(this)
        );
    }

    public static LockerManager getInstance() {
        // Double-checked: the unsynchronized test avoids locking after creation, and the inner
        // test stops two threads from both constructing.
        if (instance == null) {
            synchronized (LockerManager.class) {
                if (instance == null) {
                    instance = new LockerManager();
                }
            }
        }
        return instance;
    }

    public synchronized void start(Context host, LogoutListener listener) {
        // Only the first call takes effect. Later calls return before the null check and do not
        // change the listener.
        if (mStarted) return;
        if (host == null) {
            throw new IllegalArgumentException("context cannot be null!");
        }
        mStarted = true;
        this.listener = listener;
        // A non-Activity context leaves mActivity null, so no lock appears here. The lifecycle
        // callbacks show it on the next resume instead.
        if (host instanceof Activity) {
            mActivity = (Activity) host;
        }
        if (isLockRequired()) {
            showLocker(mActivity, this.listener);
        }
    }

    final boolean isLockRequired() {
        // All four conditions must hold: the manager is started, the background timeout has fired,
        // the user has a gesture and there is an activity to launch from.
        return mStarted && lockExpired && hasGesture && mActivity != null;
    }

    public void showLocker(Activity activity, LogoutListener listener) {
        if (!mStarted) return;
        // Clearing lockExpired and setting lockPending before the launch stops the resume check
        // from launching the screen again while it is opening.
        lockExpired = false;
        pendingListener = listener;
        lockPending = true;
        Intent intent = new Intent(activity, LockerValidateActivity.class);
        activity.startActivity(intent);
    }

    public LogoutListener getListener() {
        return listener;
    }

    public void login(Activity host, UserInfo2 userInfo, LockerCallback callback) {
        // Requires an active user and a session cookie for the user's base URL. Without the
        // cookie, onError is called and no screen opens.
        if (TextUtils.isEmpty(activeUserId)) {
            throw new IllegalStateException("No Active User!");
        }
        ViewUtils.checkNotNull(userInfo, "userInfo cannot be null!");
        ViewUtils.checkNotNull(host, "activity cannot be null!");
        ViewUtils.checkNotNull(callback, "callback cannot be null!");
        Map<String, String> cookiesMap = parseSessionCookies(userInfo.getBaseUrl());
        if (cookiesMap == null) {
            callback.onError();
            return;
        }
        String session = cookiesMap.get("session");
        if (TextUtils.isEmpty(session)) {
            callback.onError();
            return;
        }
        Intent intent = new Intent(host, LockerSettingActivity.class);
        host.startActivity(intent);
        // The info and callback are kept for the setting flow. startActivity only queues the
        // launch, so they are set before that screen runs.
        this.userInfo = userInfo;
        this.resultCallback = callback;
    }

    public void openGestureSetting(Activity host, String guideText, UserInfo2 userInfo, LockerCallback callback) {
        if (TextUtils.isEmpty(activeUserId)) {
            throw new IllegalStateException("No Active User!");
        }
        ViewUtils.checkNotNull(userInfo, "userInfo cannot be null!");
        ViewUtils.checkNotNull(host, "activity cannot be null!");
        ViewUtils.checkNotNull(callback, "callback cannot be null!");
        Map<String, String> cookiesMap = parseSessionCookies(userInfo.getBaseUrl());
        if (cookiesMap == null) {
            callback.onError();
            return;
        }
        String session = cookiesMap.get("session");
        if (TextUtils.isEmpty(session)) {
            callback.onError();
            return;
        }
        Intent intent = new Intent(host, LockerSettingActivity.class);
        // Same checks as login. The extras tell the setting screen to open in setting mode and
        // which guide text to show.
        intent.putExtra("setting_type", true);
        intent.putExtra("guide_text", guideText);
        host.startActivity(intent);
        this.userInfo = userInfo;
        this.resultCallback = callback;
    }

    public void startVerify(Activity host, LockerCallback callback) {
        if (TextUtils.isEmpty(activeUserId)) {
            throw new IllegalStateException("No Active User!");
        }
        ViewUtils.checkNotNull(host, "activity cannot be null!");
        ViewUtils.checkNotNull(callback, "callback cannot be null!");
        // UnlockListener turns the gesture off after a successful check. This path does not test
        // hasGesture first.
        pendingListener = new UnlockListener(this, callback);
        // the validate screen opens only while a lock is pending (it finishes at once otherwise)
        lockPending = true;
        Intent intent = new Intent(host, LockerValidateActivity.class);
        intent.putExtra("only_validate", true);
        host.startActivity(intent);
    }

    public void verifyIfEnabled(Activity host, LockerCallback callback) {
        if (TextUtils.isEmpty(activeUserId)) {
            throw new IllegalStateException("No Active User!");
        }
        ViewUtils.checkNotNull(host, "activity cannot be null!");
        ViewUtils.checkNotNull(callback, "callback cannot be null!");
        // Without a gesture it returns quietly and calls none of the callback's methods.
        if (!hasGesture) return;
        // SetupListener sends a successful check on to login, which opens the setting screen.
        pendingListener = new SetupListener(this, callback);
        lockPending = true;
        Intent intent = new Intent(host, LockerValidateActivity.class);
        intent.putExtra("only_validate", true);
        host.startActivity(intent);
    }

    public boolean isGestureEnabled() {
        return hasGesture;
    }

    public void setActiveUser(String userId) {
        // Clearing lockExpired here stops a lock on the next resume straight after switching
        // users.
        lockExpired = false;
        Storage storage = StorageFactory.getDefaultStorage();
        String active = storage.getString("_locker_active_user_id", "");
        // Only a change of stored id reloads the user. A null id is stored as "", the same as
        // clearActiveUser.
        if (!active.equals(userId)) {
            if (userId != null) {
                storage.putEncryptedString("_locker_active_user_id", userId, true);
            } else {
                storage.putEncryptedString("_locker_active_user_id", "", true);
            }
            // For example, setActiveUser("42") stores "42", and loading gives activeUserId
            // "_locker_42" and that store's gesture flag.
            loadActiveUser();
            if (hasGesture) {
                // A user with a gesture has the session registration renewed, and
                // CookieUpdateCallback handles the result.
                refreshExtendedTime();
            }
        }
    }

    public void clearActiveUser() {
        // Storing "" makes loadActiveUser reset activeUserId and hasGesture. With hasGesture
        // false, no server refresh follows.
        setActiveUser("");
    }

    public boolean saveUserInfo(UserInfo2 info) {
        if (TextUtils.isEmpty(activeUserId)) {
            throw new IllegalStateException("No Active User!");
        }
        // Refuses to save unless a session cookie exists for the base URL.
        Map<String, String> map = parseSessionCookies(info.getBaseUrl());
        if (map == null) {
            return false;
        }
        String session = map.get("session");
        if (TextUtils.isEmpty(session)) {
            return false;
        }
        try {
            Storage storage = StorageFactory.getStorage(activeUserId);
            String value;

            // Only non-empty fields are written, so fields missing from info keep their stored
            // values.
            value = info.getUserName();
            if (!TextUtils.isEmpty(value)) {
                storage.putEncryptedString("user_name", value, true);
            }
            value = info.getOtherInfo();
            if (!TextUtils.isEmpty(value)) {
                storage.putEncryptedString("user_other_info", value, true);
            }
            value = info.getAvatar();
            if (!TextUtils.isEmpty(value)) {
                storage.putEncryptedString("user_avatar", value, true);
            }
        } catch (Exception e) {
            // Any storage or encryption failure gives false, but fields already written stay
            // written.
            return false;
        }
        return true;
    }

    void bindSession(UserInfo2 info, final String plainSecret, final BooleanCallback callback) {
        if (TextUtils.isEmpty(activeUserId)) {
            throw new IllegalStateException("No Active User!");
        }
        final Map<String, String> cookiesMap = parseSessionCookies(info.getBaseUrl());
        if (cookiesMap == null) {
            // The callback may be null. Each failure path checks for it before reporting false.
            if (callback != null) callback.onResult(false);
            return;
        }
        final String session = cookiesMap.get("session");
        if (TextUtils.isEmpty(session)) {
            if (callback != null) callback.onResult(false);
            return;
        }
        final UserInfo2 userInfo = info;

        // The server is asked to register the session. SessionSaveCallback writes keys and profile
        // only if that succeeds.
        setServerRegistration(info.getExtendedTimeUrl(), true, new SessionSaveCallback(this, plainSecret, session, cookiesMap, userInfo, callback));
    }

    public void addIgnoredActivity(Class<? extends Activity> activity) {
        ignoredActivities.add(activity);
    }

    void resetGesture() {
        // Turns the gesture off in storage and in memory together.
        StorageFactory.getStorage(activeUserId).putBoolean("user_has_gesture", false);
        hasGesture = false;
    }

    public boolean isLockPending() {
        return lockPending;
    }

    void setLockPending(boolean pending) {
        lockPending = pending;
    }

    private void loadActiveUser() {
        Storage storage = StorageFactory.getDefaultStorage();
        String userId = storage.getString("_locker_active_user_id");
        // Both null and "" mean no user, and the gesture flag is forced off.
        if (TextUtils.isEmpty(userId)) {
            activeUserId = "";
            hasGesture = false;
        } else {
            activeUserId = "_locker_" + userId;
            storage = StorageFactory.getStorage(activeUserId);
            hasGesture = storage.getBoolean("user_has_gesture", false);
        }
    }

    private void refreshExtendedTime() {
        Storage storage = StorageFactory.getStorage(activeUserId);
        // The URL comes from what SessionSaveCallback stored when the gesture was bound.
        String extendedTimeUrl = storage.getString("user_extended_time_url");
        setServerRegistration(extendedTimeUrl, true, new CookieUpdateCallback(this));
    }

    void onGestureSet() {
        StorageFactory.getStorage(activeUserId).putBoolean("user_has_gesture", true);
        hasGesture = true;
        // lockExpired is cleared so the user is not locked straight after setting the gesture.
        lockExpired = false;
    }

    LogoutListener getPendingListener() {
        return pendingListener;
    }

    void setServerRegistration(String extendedUrl, boolean register, BooleanCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        // The only difference between registering and removing is the flag parameter sent with the
        // GET request.
        if (register) {
            paramMap.put("flag", "register");
        } else {
            paramMap.put("flag", "remove");
        }
        HttpRequester requester = HttpRequestFactory.createRequester();
        // The callback may be null, as UnlockListener passes it.
        requester.get2(extendedUrl, paramMap, new JsonResponseCallback(this, callback));
    }

    Map<String, String> parseSessionCookies(String baseUrl) {
        try {
            URI url = new URI(baseUrl);
            Map<String, List<String>> headerMap = new HashMap<>();
            CookieHandler cookieHandler = HttpRequestFactory.getCookieHandler();
            // The shared cookie handler supplies the cookies it would send to baseUrl. Only the
            // first "Cookie" header value is parsed.
            headerMap = cookieHandler.get(url, headerMap);
            List<String> cookies = headerMap.get("Cookie");
            if (cookies == null || cookies.size() == 0) {
                return null;
            }
            String sessionCookie = cookies.get(0);
            if (TextUtils.isEmpty(sessionCookie)) {
                return null;
            }
            // The split is on "; ". For example, "a=1; MUSESSIONID=xyz; b=2" gives session
            // "MUSESSIONID=xyz", the whole pair, and otherCookies "a=1; b=2".
            String[] cookieArr = sessionCookie.split("; ");
            Map<String, String> cookiesMap = new HashMap<>();
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (String s : cookieArr) {
                if (s.startsWith("MUSESSIONID=")) {
                    cookiesMap.put("session", s);
                } else {
                    if (first) {
                        sb.append(s);
                        first = false;
                    } else {
                        sb.append("; ").append(s);
                    }
                }
            }
            // otherCookies is always set, possibly to "". With no MUSESSIONID entry there is no
            // "session" key, which callers treat as failure.
            cookiesMap.put("otherCookies", sb.toString());
            return cookiesMap;
        } catch (IOException e) {
            // Network and URI parse failures both give null, the same result as having no cookies.
            return null;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    void storeCookie(String url, String newCookie) {
        try {
            URI uri = new URI(url);
            List<String> list = new ArrayList<>();
            // The new cookie comes first, followed by the user's stored other cookies, all handed
            // to the cookie handler as one response header.
            list.add(newCookie);
            Storage storage = StorageFactory.getStorage(activeUserId);
            String cookie = storage.getString("user_other_cookie");
            if (!TextUtils.isEmpty(cookie)) {
                list.addAll(Arrays.asList(cookie.split("; ")));
            }

            Map<String, List<String>> responseHeaders = new HashMap<>();
            responseHeaders.put("Set-cookie", list);
            CookieHandler handler = HttpRequestFactory.getCookieHandler();
            handler.put(uri, responseHeaders);
        } catch (IOException e) {
            Logger2.error("LockerManager", e);
        } catch (URISyntaxException e) {
            Logger2.error("LockerManager", e);
        }
    }

    interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * Runs on the main looper, so it changes lockExpired on the same thread as the lifecycle
     * callbacks.
     */
    private static class TimeoutHandler extends Handler {
        public TimeoutHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the background timeout queued from onActivityStopped and removed on
            // resume.
            if (msg.what == 1) {
                // Timeout
                LockerManager.getInstance().lockExpired = true;
            }
        }

    }
}
