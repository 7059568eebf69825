/*
 * Singleton that selects one push provider for the device, tracks its token and the account alias,
 * and uploads them as a registration request. init must come first: start and setAlias throw
 * without it, while registerToken and postMessage return silently. start picks the provider;
 * provider callbacks then pass tokens to registerToken, which stores and uploads them, and
 * setAlias uploads again once a token exists. platform, token and alias change only under the
 * class lock.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.huawei.android.pushagent.api.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushManager2 {

    private static volatile PushManager2 instance;
    MessageReceiverBase callback;
    private PushChannel platform;//推送平台
    private String vendor;
    private String platformVersion; //版本号
    private Context mAppContext;
    /**
     * Receives the PushConfig register URL in init; uploadRegisterInfo uses it as the request URL.
     */
    private String appId = "";
    private String token = "";
    private String alias = "";//账号
    private boolean initialized = false;
    /**
     * Main-looper handler, so the MessageRunnable posted by postMessage runs on the UI thread;
     * handleMessage ignores sent messages.
     */
    private MessageHandler handler = new MessageHandler(Looper.getMainLooper());

    private PushManager2() {

    }

    public static PushManager2 getInstance() {
        if (instance == null) {
            synchronized (PushManager2.class) {
                if (instance == null) {
                    instance = new PushManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized and one-shot: later calls return at once without checking their arguments. Only
     * the application context is kept, so the singleton holds no activity.
     */
    public synchronized void init(Context context, PushConfig config, MessageReceiverBase callback) {
        if (initialized) {
            return;
        }
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null.");
        }
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null.");
        }
        mAppContext = context.getApplicationContext();
        appId = config.getRegisterUrl();
        this.callback = callback;
        initialized = true;
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("This instance has not been initialized");
        }
    }

    private class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Priority order: a non-empty EMUI property selects Huawei, else a MIUI property selects
     * Xiaomi, else push_platform_type equal to getui (the default) selects Getui, else JPush.
     * JPush is stopped first, and only the last branch restarts it, stopping Getui as well.
     */
    private void startPushService(Context context) {
        PushChannel oldPlatform = platform;
        JPushInterface.stopPush(context);
        //是否使用个推
        boolean isGTPush = "getui".equals(RemotePreferenceManager.getInstance().getString("push_platform_type", "getui"));
        String emuiVersion = PermissionChecker2.getSystemProperty(context, "ro.build.version.emui");
        String miuiVersion = PermissionChecker2.getSystemProperty(context, "ro.miui.ui.version.name");
        if (!(TextUtils.isEmpty(emuiVersion))) {//华为平台
            PushManager.requestToken(context);
            PushManager.enableReceiveNotifyMsg(mAppContext, true);
            platform = PushChannel.HW_PUSH;
            vendor = "emui";
            platformVersion = emuiVersion;
            Logger2.debug("MessageManager", "启动华为推送");
        } else if (!TextUtils.isEmpty(miuiVersion)) {//小米平台
            MiPushClient.registerPush(context, JsonUtils.getMetaData(context, "XM_PUSH_APPID"), JsonUtils.getMetaData(context, "XM_PUSH_APPKEY"));
            platform = PushChannel.XM_PUSH;
            vendor = "miui";
            platformVersion = miuiVersion;
            Logger2.debug("MessageManager", "启动小米推送");
        } else if (isGTPush) {
            com.igexin.sdk.PushManager.getInstance().initialize(context);
            platform = PushChannel.GT_PUSH;
            vendor = "other";
            platformVersion = "";
            Logger2.debug("MessageManager", "启动个推推送");
        } else {
            com.igexin.sdk.PushManager.getInstance().stopService(context);
            JPushInterface.init(context);
            if (JPushInterface.isPushStopped(context)) {//是否停止推送
                JPushInterface.resumePush(context);
            }
            platform = PushChannel.JG_PUSH;
            vendor = "other";
            platformVersion = "";
            Logger2.debug("MessageManager", "启动极光推送");
        }

        // A provider switch drops the old token, so setAlias won't upload it for the new channel.
        if (platform != oldPlatform) {
            token = null;
        }
    }

    //启动推送服务
    public void start() {
        checkInitialized();
        try {
            // Same class lock as registerToken, so channel and token updates do not interleave.
            synchronized (PushManager2.class) {
                startPushService(mAppContext);
            }
        } catch (Exception e) {
            Logger2.error("MessageManager", "message push start error!", e);
        }
    }

    //上传账号
    public void setAlias(String alias) {
        checkInitialized();
        synchronized (PushManager2.class) {
            this.alias = alias;
            // No token yet: the alias is kept and goes out with the next registerToken upload.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // A non-empty token is only ever set by registerToken, which also makes sure platform
            // is set.
            uploadRegisterInfo(platform.getAppId(mAppContext), token, this.alias, platform.toString());
        }
    }

    //上传注册信息
    private void uploadRegisterInfo(String appId, String token, String alias, String platform) {
        // One request per call, carrying the provider app id, the token as channel id, the device
        // id, the provider name, the alias as user id, and the ROM vendor and version recorded by
        // startPushService.
        String deviceId = DeviceInfo2.getDeviceId();
        ApiRequest4.ApiRequestBuilder builder = new ApiRequest4.ApiRequestBuilder();
        builder.setAppRefId(appId)
                .setChannelId(token)
                .setDeviceId(deviceId)
                .setThirdPlatform(platform)
                .setUserId(alias)
                .setRomType(vendor)
                .setRomVersion(platformVersion).setUrl(this.appId);
        builder.build().execute();
    }

    //记录token并上传注册信息
    public void registerToken(PushChannel platform, String token) {
        if (!initialized) {
            return;
        }
        synchronized (PushManager2.class) {
            // If start has not picked a provider yet, the first one to report is adopted, and
            // tokens from any other provider are ignored. Example: with XM_PUSH chosen, a JG_PUSH
            // token is dropped.
            if (this.platform == null) {
                this.platform = platform;
            }
            if (platform == this.platform) {
                this.token = token;
                uploadRegisterInfo(platform.getAppId(mAppContext), this.token, alias, platform.toString());
            }
        }
    }

    //在主线程处理推送消息
    public void postMessage(Context ctx, String message, boolean isPush) {
        if (!initialized) {
            return;
        }
        // ctx must be non-null; the queued runnable gets the application context.
        Context context = ctx.getApplicationContext();
        handler.post(new MessageRunnable(this, context, isPush, message));
    }
}
