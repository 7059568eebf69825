package app.core;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.obverix.muapp.ui.mycenter.settings.SettingsTest;
import com.obverix.muna.share.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page plugins of this area: Zhima authorisation (ZMAuthPlugin) and sharing (SharePlugin), answered to the page. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePluginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        new SettingsTest().freshProcess();
    }

    private String answer(H5PlusActivity page) {
        Screens.settle();
        return H5ContainerTest.lastScript(page.webView);
    }

    @Test
    public void zhimaAuthorisationFromAPageIsAnsweredOk() {
        Store.Account user = SignedIn.as("13600136000");
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "申请");
        CreditAuthService.setNextResult(new Bundle());
        H5ContainerTest.call(page.webView, "[\"ZMAuthPlugin\",\"zmAuthAction\",false,[\"munacallback1\"]]");
        String script = answer(page);
        assertTrue(script, script.contains("munacallback1"));
        assertTrue(script, script.contains(String.valueOf(JsResult.OK)));
        assertTrue(Backend.store().zhimaAuthorized.contains(user.userId));
    }

    @Test
    public void zhimaAuthorisationCancelledIsAnsweredAsTheUsersCancel() {
        Store.Account user = SignedIn.as("13600136001");
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "申请");
        H5ContainerTest.call(page.webView, "[\"ZMAuthPlugin\",\"zmAuthAction\",false,[\"munacallback2\"]]");
        String script = answer(page);
        assertTrue(script, script.contains("munacallback2") && script.contains("用户取消"));
        assertFalse(Backend.store().zhimaAuthorized.contains(user.userId));
    }

    private static final String SHARE = "[\"SharePlugin\",\"share\",false,[\"%s\",{\"title\":\"分期买手机\",\"desc\":\"0首付\","
            + "\"link\":\"https://m.example/act/phone\",\"imgUrl\":\"https://static.example/phone.png\"}]]";

    @Test
    public void aPageSharesToWeChatMomentsAndHearsSuccess() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        WXAPIFactory.setNextResponse(BaseResp.ErrCode.ERR_OK, null);
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "活动");
        H5ContainerTest.call(page.webView, String.format(SHARE, "munacallback3"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        sheet.findViewById(R.id.share_weixin_community_text).performClick();
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.getSentRequests().get(WXAPIFactory.getSentRequests().size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals("分期买手机", sent.message.title);

        Intent answer = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        String script = answer(page);
        assertTrue(script, script.contains("munacallback3") && script.contains(String.valueOf(JsResult.OK)));
    }

    @Test
    public void aCancelledShareIsAnsweredAsTheUsersCancel() {
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "活动");
        H5ContainerTest.call(page.webView, String.format(SHARE, "munacallback4"));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_cancel_button).performClick();
        String script = answer(page);
        assertTrue(script, script.contains("munacallback4"));
        assertTrue(script, script.contains(String.valueOf(JsResult.ERROR)) && script.contains("\"errCode\":1"));
    }

    @Test
    public void aShareToQqWithoutQqIsAnsweredAsAFailure() {
        H5PlusActivity page = H5ContainerTest.open(H5ContainerTest.PAGE, "活动");
        H5ContainerTest.call(page.webView, String.format(SHARE, "munacallback5"));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq_share_text).performClick();
        Robolectric.buildActivity(QQShareActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        String script = answer(page);
        assertTrue(script, script.contains("munacallback5") && script.contains("\"errCode\":9"));
    }
}
