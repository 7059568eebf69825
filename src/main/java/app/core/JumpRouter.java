/*
 * Routes URIs to screens. jumpByUri checks in order: tel links open the dialer, and web links are
 * gated on login or opened in the in-app web page. Anything else must use the app's custom scheme,
 * where bridge commands, borrowCash, webview, special-credit and activity-area hosts get dedicated
 * handling before the host is looked up in the module table. A table entry holds the activity
 * class, an optional IntentModifier that turns query parameters into extras, and a secure flag
 * requiring a logged-in session. The router is a lazily created singleton whose table is filled
 * once in its constructor.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obverix.muapp.ui.consuming.activity.TodayInterestFreeActivity;
import com.obverix.muapp.ui.creditlife.activity.ContractActivity;
import com.obverix.muapp.ui.creditlife.activity.YimeiShopListActivity;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;
import com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.ForgetLoginPwdActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;
import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

import java.util.HashMap;

/**
 * 路由类，根据uri参数来决定跳转到哪个页面
 *
 */

/*
 *   URI模式: mucfcapp://module/?key1=value1&key2=value2&...
 *   注册新路由模块方法JumpRouter.registerModule
 *   registerModule的参数:
 *          module name   模块名称
 *          jumpItem      JumpItem实例
 */
public class JumpRouter {

    /**
     * Created by getInstance. The constructor fills the module table, and nothing in this class
     * changes it afterwards.
     */
    private static JumpRouter instance;

    //路由列表
    private HashMap<String, JumpItem> jumpItems = new HashMap<>();

    private JumpRouter() {
        registerModules();
    }

    /**
     * Several modules share one activity and differ only in their IntentModifier, as the three
     * main-screen entries do. myCredit sets no modifier, so its raw query travels as the
     * jump_params extra.
     */
    private void registerModules() {
        registerModule("index", new JumpItem.Builder()//首页
                .setClassName(MainActivity.class.getCanonicalName())
                .setSecure(false)
                .setModifier(new IntentConfigurer(this))
                .build());
        registerModule("consuming", new JumpItem.Builder()//首页省钱
                .setClassName(MainActivity.class.getCanonicalName())
                .setSecure(false)
                .setModifier(new FragmentIntentConfigurator(this))
                .build());
        registerModule("creditLife", new JumpItem.Builder()//首页信用生活
                .setClassName(MainActivity.class.getCanonicalName())
                .setSecure(false)
                .setModifier(new FragmentIntentFiller(this))
                .build());
        registerModule("category", new JumpItem.Builder()//分类列表
                .setClassName(CategoryActivity.class.getCanonicalName())
                .setSecure(false)
                .build());
        registerModule("productDetail", new JumpItem.Builder()//商品详情
                .setClassName(ShopDetailActivity.class.getCanonicalName())
                .setSecure(false)
                .setModifier(new ShopIdIntentExtras(this))
                .build());
        registerModule("myCredit", new JumpItem.Builder()
                .setClassName(MyCenterCreditInfoActivity.class.getCanonicalName())
                .setSecure(true)
                .setModifier(null)
                .build());
        registerModule("webview", new JumpItem.Builder()//WebView
                .setClassName(H5PlusActivity.class.getCanonicalName())
                .setSecure(false)
                .setModifier(new WebViewJumpHandler(this))
                .build());
        registerModule("borrowCash", new JumpItem.Builder()//借款
                .setClassName(LoanActivity.class.getCanonicalName())
                .setSecure(true)
                .setModifier(new NoOpIntentExtras(this))
                .build());
        registerModule("repayment", new JumpItem.Builder()//用户还款
                .setClassName(H5PlusActivity.class.getCanonicalName())
                .setSecure(true)
                .setModifier(new RepaymentJumpHandler(this))
                .build());
        registerModule("register", new JumpItem.Builder()//注册
                .setClassName(LoginActivity.class.getCanonicalName())
                .setSecure(false)
                .setModifier(new SceneIntentFiller(this))
                .build());
        registerModule("findLoginPwd", new JumpItem.Builder()//忘记登录密码
                .setClassName(ForgetLoginPwdActivity.class.getCanonicalName())
                .setSecure(false)
                .build());
        registerModule("findTradePwd", new JumpItem.Builder()//忘记交易密码
                .setClassName(SecurityResetPayPasswordCheckPhoneActivity.class.getCanonicalName())
                .setSecure(true)
                .build());
        registerModule("centerMyCoupon", new JumpItem.Builder()//优惠券
                .setClassName(CouponActivity.class.getCanonicalName())
                .setSecure(true)
                .build());
        registerModule("setTransPassword", new JumpItem.Builder()//交易密码设置页面
                .setClassName(SecurityResetPayPasswordCheckPhoneActivity.class.getCanonicalName())
                .setSecure(true)
                .setModifier(new SetTradePasswordIntent(this))
                .build());
        registerModule("redPacket", new JumpItem.Builder()//我的红包
                .setClassName(RedPacketActivity.class.getCanonicalName())
                .setSecure(true)
                .build());
        registerModule("productList", new JumpItem.Builder()//商品列表
                .setClassName(GoodsSearchListActivity.class.getCanonicalName())
                .setSecure(false)
                .setModifier(new SearchParamsFiller(this))
                .build());
    }

    /**
     * 处理特殊信用额度链接地址
     *
     * @param activity Activity
     * @param uri      Uri
     * @return boolean
     * mucfcapp://specialCredit?
     * productId=人群类型;
     * sceneType=场景类型;
     * categoryId=sessionId;
     * applyUrl=基础url;
     */
    private boolean handleSpecialCreditUri(Activity activity, Uri uri) {
        // Handles only the specialCredit host. Returning false lets jumpByUri try its later
        // handlers.
        if (uri == null) {
            return false;
        }
        // jumpByUri calls this only after confirming the custom scheme, so the scheme is never
        // null here.
        if (!uri.getScheme().equalsIgnoreCase("mucfcapp")) {
            return false;
        }
        String host = uri.getHost();
        if (StringUtils.isEmpty(host) || !"specialCredit".equals(host)) {
            return false;
        }

        String productId = uri.getQueryParameter("productId");
        String sceneType = uri.getQueryParameter("sceneType");
        String categoryId = uri.getQueryParameter("categoryId");
        String applyUrl = uri.getQueryParameter("applyUrl");
        // Session id, token and extra data are stored before productId is checked, so they change
        // even when no product matches and false is returned.
        if (!StringUtils.isEmpty(categoryId))
            MuApplication.getInstance().setSessionId(categoryId);
        if (!StringUtils.isEmpty(sceneType))
            MuApplication.getInstance().setToken(sceneType);
        if (!StringUtils.isEmpty(applyUrl))
            MuApplication.getInstance().setExtraData(applyUrl);
        if (!StringUtils.isEmpty(productId) && "cucc".equals(productId)) {
            Intent intent = new Intent(activity, ContractActivity.class);
            activity.startActivity(intent);
            return true;
        }
        // homeOwners and whiteCollars are consumed without opening any screen.
        if (!StringUtils.isEmpty(productId) && "homeOwners".equals(productId)) {
            // 业主
            return true;
        }
        if (!StringUtils.isEmpty(productId) && "whiteCollars".equals(productId)) {
            // 白领
            return true;
        }
        if (!StringUtils.isEmpty(productId) && "decorate".equals(productId)) {
            // 装修
            Intent intent = new Intent(activity, ShopListActivity.class);
            activity.startActivity(intent);
            return true;
        }
        if (!StringUtils.isEmpty(productId) && "yimei".equals(productId)) {
            // 医美
            Intent intent = new Intent(activity, YimeiShopListActivity.class);
            activity.startActivity(intent);
            return true;
        }
        if (!StringUtils.isEmpty(productId) && "edu".equals(productId)) {
            // 教育
            Intent intent = new Intent(activity, EduCreditActivity.class);
            activity.startActivity(intent);
            return true;
        }
        if (!StringUtils.isEmpty(productId) && "yimeiIntro".equals(productId)) {
            // 医美简介
            Intent intent = new Intent(activity, YimeiCreditIntroActivity.class);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Handles only the activityAreaList host. freeCredit and downPrice open the same screen with
     * the area id and type, and without an id they return true but open nothing. The other three
     * known types are consumed with no screen, and any other type returns false.
     */
    private boolean handleActivityAreaUri(Activity activity, Uri uri) {
        if (uri == null) {
            return false;
        }
        if (!uri.getScheme().equalsIgnoreCase("mucfcapp")) {
            return false;
        }
        String host = uri.getHost();
        if (StringUtils.isEmpty(host) || !"activityAreaList".equals(host)) {
            return false;
        }

        String activityAreaId = uri.getQueryParameter("activityAreaId");
        String activityAreaType = uri.getQueryParameter("activityAreaType");
        if (!StringUtils.isEmpty(activityAreaType) && "freeCredit".equals(activityAreaType)) {
            //今日免息
            if (!StringUtils.isEmpty(activityAreaId)) {
                activity.startActivity(TodayInterestFreeActivity.createIntent(activity, activityAreaId, activityAreaType));
            }
            return true;
        }
        if (!StringUtils.isEmpty(activityAreaType) && "downPrice".equals(activityAreaType)) {
            //超值降价
            if (!StringUtils.isEmpty(activityAreaId)) {
                activity.startActivity(TodayInterestFreeActivity.createIntent(activity, activityAreaId, activityAreaType));
            }
            return true;
        }
        if (!StringUtils.isEmpty(activityAreaType) && "specialDiscount".equals(activityAreaType)) {
            //特价优惠
            return true;
        }
        if (!StringUtils.isEmpty(activityAreaType) && "newStyle".equals(activityAreaType)) {
            //新品赏
            return true;
        }
        if (!StringUtils.isEmpty(activityAreaType) && "hotCategory".equals(activityAreaType)) {
            //热门品类推荐
            return true;
        }
        return false;
    }

    /**
     * 注册路由模块
     *
     * @param moduleName 模块名称
     * @param jumpItem   jumpItem实例
     */
    private void registerModule(String moduleName, JumpItem jumpItem) {
        // Rejects an empty name or a null item. A repeated name replaces the earlier entry.
        if (TextUtils.isEmpty(moduleName)) {
            throw new IllegalArgumentException("moduleName cannot be null!");
        }
        if (jumpItem == null) {
            throw new IllegalArgumentException("jumpItem cannot be null!");
        }
        jumpItems.put(moduleName, jumpItem);
    }

    /**
     * Creates the router on first call, checking for null again inside the class lock.
     */
    public static JumpRouter getInstance() {
        if (instance == null) {
            synchronized (JumpRouter.class) {
                if (instance == null) {
                    instance = new JumpRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转
     *
     * @param activity Activity
     * @param bridge   JsActionBridge
     * @param url      跳转地址
     * @param isNative 是否本地
     * @return 是否成功
     */
    public boolean jump(Activity activity, JsActionBridge bridge, String url, boolean isNative) {
        // Only activity is checked here; jumpByUri parses and routes the url.
        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null!");
        }
        return jumpByUri(activity, bridge, Uri.parse(url), isNative);
    }

    public boolean jumpSimple(Activity activity, String url, boolean isNative) {
        // Without a bridge, the close, refresh and exit hosts skip the bridge step and go on to
        // the remaining routing.
        return jump(activity, null, url, isNative);
    }

    // 路由uri为mucfcapp://模块名称?参数
    public boolean jumpByUri(Activity activity, JsActionBridge bridge, Uri uri, boolean isNative) {
        // Returns true when the URI was consumed, including cases that only show a debug toast or
        // open nothing. False lets the caller handle it.
        if (uri == null) return false;
        Logger2.info("jumpByUri", "url=" + uri.toString());
        String scheme = uri.getScheme();
        if (scheme == null) return false;
        // tel is matched case-sensitively, unlike the other schemes, and opens the dialer with the
        // number filled in rather than placing a call.
        if (scheme.equals("tel")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            activity.startActivity(intent);
            return true;
        }
        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            String url = uri.toString();
            // With _needLogin=1 and no session, a link whose authority contains either listed host
            // fragment opens the login screen, and any other host returns false. The non-native
            // path also marks H5PlusActivity as loaded.
            String needLogin = uri.getQueryParameter("_needLogin");
            if (!isNative && !AppSession.getInstance().isLoggedIn()
                    && !StringUtils.isEmpty(needLogin) && "1".equals(needLogin)) {
                String authority = uri.getAuthority();
                if (!StringUtils.isEmpty(authority)
                        && (authority.toLowerCase().contains("lender-portal.example") || authority.toLowerCase().contains("lender-app.example"))) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    H5PlusActivity.setLoaded(true);
                    return true;
                } else {
                    return false;
                }
            } else if (isNative && !AppSession.getInstance().isLoggedIn()
                    && !StringUtils.isEmpty(needLogin) && "1".equals(needLogin)) {
                String authority = uri.getAuthority();
                if (!StringUtils.isEmpty(authority)
                        && (authority.toLowerCase().contains("lender-portal.example") || authority.toLowerCase().contains("lender-app.example"))) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            } else if (isNative && !TextUtils.isEmpty(url)) {
                Intent intent = new Intent(activity, H5PlusActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return true;
            }
        }
        // Everything past here uses the app's custom scheme, with the module name as host.
        if (!scheme.equalsIgnoreCase("mucfcapp")) {
            return false;
        }
        // Bridge commands run only when a bridge is given. refresh does not return, so its URI
        // continues through the checks below.
        if (bridge != null && !StringUtils.isEmpty(uri.getHost())) {
            String host = uri.getHost();
            if (host.equals("closeBoard")) {
                bridge.closeBorad();
                return true;
            } else if (host.equals("closeNoticeDialog")) {
                bridge.closeNoticeDialog();
                return true;
            } else if (host.equals("refresh")) {
                bridge.refresh();
            } else if (host.equals("exitApp")) {
                bridge.exitApp();
                return true;
            }
        }
        String host = uri.getHost();
        if (!StringUtils.isEmpty(host) && host.equals("borrowCash")) {
            // borrowCash is always consumed. A logged-out user gets the login screen. A logged-in
            // user reaches the loan check only when requireLogin passes and the user id and credit
            // account are present, and the activity must be a BaseActivity for that cast.
            if (!AppSession.getInstance().isLoggedIn()) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                if (MuApplication.getInstance().requireLogin(activity) && AppSession.getInstance().getUserInfo() != null
                        && AppSession.getInstance().getUserInfo().getUserId() != null
                        && AppSession.getInstance().getCreditAccount() != null
                        && AppSession.getInstance().getCreditAccount().getAccount() != null) {
                    BorrowHelper.checkLoan((BaseActivity) activity);
                }
            }
            return true;
        }
        if (!StringUtils.isEmpty(host) && host.equals("webview")) {
            String url = null;
            // The query is read raw so that a target URL keeps its own unencoded & parts:
            // everything after a leading url= is decoded as one value, so url=A&b=2 yields A&b=2.
            // Any other first parameter leaves url null, and the URI is consumed without opening a
            // page.
            String query = uri.getEncodedQuery();
            if (query != null) {
                int length = query.length();
                int paramSplitterIndex = query.indexOf('=', 0);
                if (paramSplitterIndex > length || paramSplitterIndex == -1) {
                    paramSplitterIndex = length;
                }
                // 只取第一个参数url的值，保留其中未编码的&
                if (paramSplitterIndex == "url".length()) {
                    if (query.regionMatches(0, "url", 0, "url".length())) {
                        url = Uri.decode(query.substring(paramSplitterIndex + 1, length));
                    }
                }
            }
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(activity, H5PlusActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
            return true;
        }
        // Each of these handlers checks the scheme and its own distinct host, so at most one of
        // them acts.
        if (handleSpecialCreditUri(activity, uri)) {
            return true;
        }
        if (handleActivityAreaUri(activity, uri)) {
            return true;
        }
        // A missing host, like an unregistered module below, only shows a toast in debuggable
        // builds and still returns true.
        if (TextUtils.isEmpty(host)) {
            if (AppUtils.isDebuggable(activity)) {
                ToastUtils.showFailure(activity, "参数错误");
            }
            return true;
        }
        JumpItem jumpItem = jumpItems.get(host);
        if (jumpItem == null) {
            if (AppUtils.isDebuggable(activity)) {
                ToastUtils.showFailure(activity, "参数错误");
            }
            return true;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, jumpItem.getClassName());
        // Every launch from the table carries start_from_url set to true.
        intent.putExtra("start_from_url", true);
        if (jumpItem.getModifier() != null) {
            // The modifier receives each query parameter's first decoded value, so a repeated key
            // keeps only its first value.
            HashMap<String, String> params = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, uri.getQueryParameter(key));
            }
            jumpItem.getModifier().fillIntent(intent, params);
        } else {
            // Without a modifier the target gets the whole decoded query string instead.
            intent.putExtra("jump_params", uri.getQuery());
        }
        // Secure modules launch directly only for a logged-in session. Otherwise, with gesture
        // lock enabled, the built intent is handed to the locker through ActivityLauncher2.
        // Without gesture lock only the login screen opens, and the built intent is not started.
        if (jumpItem.isSecure()) {
            if (!AppSession.getInstance().isLoggedIn()) {
                if (LockerManager.getInstance().isGestureEnabled()) {
                    LockerManager.getInstance().showLocker(activity, new ActivityLauncher2(this, intent));
                } else {
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                }
            } else {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
        return true;
    }
}
