package app.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Push registration: the channel the device's ROM or the remote setting picks, its token and the user's alias uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static Map<String, String> registration() {
        return backend.Backend.store().pushRegistrations.get(DeviceInfo2.getDeviceId());
    }

    private static void until(String what, String platform, String userId) {
        MessagesTest.until(what, () -> registration() != null && platform.equals(registration().get("thirdPlatform"))
                && (userId == null || userId.equals(registration().get("userId"))));
    }

    @Test
    public void theStartRegistersTheGetuiTokenAndLoginAddsTheAlias() {
        until("the token uploaded", "getui", null);
        Map<String, String> registered = registration();
        assertEquals(PushChannel.GT_PUSH.getAppId(MuApplication.getInstance()), registered.get("appRefId"));
        assertEquals("android", registered.get("appType"));
        assertEquals("other", registered.get("romType"));
        String token = registered.get("channelId");
        assertEquals(true, token.length() > 0);

        String userId = SignedIn.as("13900000031").userId;
        until("the alias uploaded", "getui", userId);
        assertEquals(token, registration().get("channelId"));
    }

    @Test
    public void theChannelFollowsTheRomThenTheRemoteSetting() throws Exception {
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_8.0");
        PushManager2.getInstance().start();
        until("the Huawei token", "huawei", null);
        assertEquals("emui", registration().get("romType"));
        assertEquals("EmotionUI_8.0", registration().get("romVersion"));

        ShadowSystemProperties.override("ro.build.version.emui", "");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V10");
        PushManager2.getInstance().start();
        until("the Xiaomi token", "xiaomi", null);
        assertEquals("miui", registration().get("romType"));

        // on other ROMs the server's push_platform_type picks JPush over Getui
        ShadowSystemProperties.override("ro.miui.ui.version.name", "");
        backend.Backend.store().properties.addProperty("push_platform_type", "jpush");
        RemotePreferenceManager.getInstance().fetchRemote();
        MessagesTest.until("the setting fetched",
                () -> "jpush".equals(RemotePreferenceManager.getInstance().getString("push_platform_type", "")));
        PushManager2.getInstance().start();
        until("the JPush token", "jiguang", null);
        assertEquals(PushChannel.JG_PUSH.getAppId(MuApplication.getInstance()), registration().get("appRefId"));
    }
}
