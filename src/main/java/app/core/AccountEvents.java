/*
 * Defines integer event codes for account and home-screen changes, and static helpers that post
 * them on the shared EventBus singleton. Each code is a fixed offset from one base taken from
 * RequestCodeGenerator when the class loads, so the codes stay consecutive. The login, logout and
 * verification helpers also read or update AppSession before posting, which ties their events to
 * the session's logged-in flag.
 */
package app.core;

/**
 * @description 账户相关事件及其发送方法集中管理
 */
public class AccountEvents {

    /**
     * Read once at class initialization; the thirteen constants below are offsets 0 through 12
     * from it.
     */
    private static final int eventBase = RequestCodeGenerator.nextRequestCode();

    public static final int eventRefreshHome = eventBase;
    public static final int eventImageSelected = eventBase + 1;
    public static final int eventLoginSuccess = eventBase + 2;
    public static final int eventLogout = eventBase + 3;
    public static final int eventPhotoTaken = eventBase + 4;
    public static final int eventReserved = eventBase + 5;
    public static final int eventRefreshOwnData = eventBase + 6;
    public static final int eventAccountVerified = eventBase + 7;
    public static final int eventReserved2 = eventBase + 8;
    public static final int eventReserved3 = eventBase + 9;
    public static final int eventRefreshApply = eventBase + 10;
    public static final int ADDRESS_UPDATE = eventBase + 11;
    public static final int AUTH_EVENT = eventBase + 12;

    public static void postRefreshHome() {
        EventBus.getInstance().dispatch(eventRefreshHome);
    }

    public static void postRefreshOwnData() {
        EventBus.getInstance().dispatch(eventRefreshOwnData);
    }

    public static void postImageSelected(String imagePath) {
        EventBus.getInstance().dispatchWithData(eventImageSelected, "file://" + imagePath);
    }

    public static void postAddressUpdate() {
        EventBus.getInstance().dispatch(ADDRESS_UPDATE);
    }

    public static void postRefreshApply() {
        EventBus.getInstance().dispatch(eventRefreshApply);
    }

    public static void postAccountVerified() {
        // When no user is logged in, nothing is posted.
        if(AppSession.getInstance().isLoggedIn()){
            EventBus.getInstance().dispatch(eventAccountVerified);
        }
    }

    public static void postLogin() {
        // The flag is set before dispatch so that listeners reading the session on this event see
        // a logged-in user.
        AppSession.getInstance().setLoggedIn(true);
        EventBus.getInstance().dispatch(eventLoginSuccess);
    }

    public static void logout() {
        // Session fields are cleared before eventLogout goes out, so listeners that read
        // AppSession on it find no user, credit or apply data.
        AppSession.getInstance().setLoggedIn(false).setUserInfo(null).setCreditAccount(null).setApplyInfo(null);
        EventBus.getInstance().dispatch(eventLogout);
        MuApplication.getInstance().setForeground(true);
        CacheManager.getInstance().setUserId(null);
    }
}
