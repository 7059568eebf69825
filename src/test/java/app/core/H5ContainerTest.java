package app.core;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.TextView;

import com.zl.fqbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web-page container: a page opened with its title and nav options, its links handed to the router, and its
 * plugin calls through the bridge the page calls (prompt("MuPlugin:[...]")), answered back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ContainerTest {

    static final String PAGE = "file:///android_asset/apply/index.html";
    private final Application app = RuntimeEnvironment.getApplication();

    static H5PlusActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5PlusActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        H5PlusActivity page = Robolectric.buildActivity(H5PlusActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** The page's prompt() as the WebView hands it to the container's chrome client; null when the bridge declines it. */
    static String call(MuWebView view, String json) {
        final String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(done -> answer[0] = ((JsPromptResult) done).getStringResult());
        boolean taken = shadowOf(view).getWebChromeClient()
                .onJsPrompt(view, view.getUrl(), "", MuWebChromeClient.MU_PLUGIN_SCHEME + json, result);
        ShadowLooper.idleMainLooper();
        return taken ? answer[0] : null;
    }

    /** The last script the app ran in the page (a plugin's answer to its callback). */
    static String lastScript(MuWebView view) {
        ShadowLooper.idleMainLooper();
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    static String toastText(int id) {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aPageOpensWithItsTitleAndThePluginAnswersThroughTheBridge() {
        H5PlusActivity page = open(PAGE + "?_share=1", "申请");
        assertEquals(PAGE + "?_share=1", page.webView.getUrl());
        assertEquals("申请", ((TextView) page.findViewById(R.id.h5_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.h5_title_right).getVisibility());

        String queued = call(page.webView, "[\"UiKitPlugin\",\"showToast\",false,[0,\"已保存\"]]");
        assertEquals(JsResult.codeResult(JsResult.OK), queued);
        assertEquals("已保存", toastText(R.id.toast_message_text));
    }

    @Test
    public void hideNavHidesTheTitleBarAndBackOrCloseLeaveThePage() throws InterruptedException {
        H5PlusActivity bare = open(PAGE + "?_hideNav=1", "x");
        assertEquals(View.GONE, bare.getTitleBar().getVisibility());

        H5PlusActivity page = open(PAGE, "");
        assertEquals(View.VISIBLE, page.getTitleBar().getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.h5_title_right).getVisibility());
        // a title the page gives replaces the caller's
        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "额度申请");
        assertEquals("额度申请", ((TextView) page.findViewById(R.id.h5_title)).getText().toString());
        // with no earlier page, back leaves the container
        page.findViewById(R.id.h5_title_back).performClick();
        assertTrue(page.isFinishing());

        H5PlusActivity closing = open(PAGE, "");
        Thread.sleep(600); // clicks within 500 ms of the last are dropped (DebouncedClickListener)
        closing.findViewById(R.id.h5_title_close).performClick();
        assertTrue(closing.isFinishing());
    }

    @Test
    public void linksTheRouterKnowsLeaveThePageOthersLoadInIt() {
        H5PlusActivity page = open(PAGE, "");
        android.webkit.WebViewClient client = shadowOf(page.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mucfcapp://productDetail?productId=P7"));
        Intent routed = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), routed.getComponent().getClassName());

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://m.appshop.example/next?_newWebview=1"));
        Intent second = shadowOf(page).getNextStartedActivity();
        assertEquals(H5PlusActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("https://m.appshop.example/next?_newWebview=1", second.getStringExtra("url"));

        // an ordinary page loads in place; one with _hideNav hides the title bar
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://m.appshop.example/list?_hideNav=1"));
        assertEquals(View.GONE, page.getTitleBar().getVisibility());

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mucfcapp://closeBoard"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFileChooserHandsThePickedFileToThePage() {
        H5PlusActivity page = open(PAGE, "");
        final android.net.Uri[] picked = new android.net.Uri[1];
        ((MuWebChromeClient) shadowOf(page.webView).getWebChromeClient()).openFileChooser(value -> picked[0] = value, "image/*", "");
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        android.net.Uri file = android.net.Uri.parse("content://media/external/images/media/12");
        shadowOf(page).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent().setData(file));
        ShadowLooper.idleMainLooper();
        assertEquals(file, picked[0]);
    }

    @Test
    public void anUntrustedPageIsRefusedAndUnknownPluginsOrActionsAnswerTheBridgesError() {
        H5PlusActivity stranger = open("https://evil.example/x.html", "");
        assertEquals(null, call(stranger.webView, "[\"UiKitPlugin\",\"webClose\",true,[]]"));
        assertFalse(stranger.isFinishing());

        H5PlusActivity page = open(PAGE, "");
        assertEquals(JsResult.errorResult(JsResult.CODE_10002, "plugin not found"),
                call(page.webView, "[\"NoSuchPlugin\",\"go\",true,[]]"));
        assertEquals(JsResult.errorResult(JsResult.CODE_10005, "not found the fly function"),
                call(page.webView, "[\"UiKitPlugin\",\"fly\",true,[]]"));
        assertEquals(JsResult.codeResult(JsResult.CODE_10006), call(page.webView, "not json"));
        // an asynchronous call's error goes to its callback
        assertEquals(JsResult.codeResult(JsResult.OK), call(page.webView, "[\"NoSuchPlugin\",\"go\",false,[\"munacallback9\"]]"));
        String js = lastScript(page.webView);
        assertTrue(js, js.contains("result.status = 10002;") && js.contains("callbackFromNative('munacallback9'"));
        // the app's own pages under *.appshop.example and its web host (help, bill, agreements) are trusted
        for (String own : new String[]{"https://m.appshop.example/a.html", ApiUrls.helpPageUrl}) {
            H5PlusActivity shop = open(own, "");
            assertEquals(own, JsResult.codeResult(JsResult.OK), call(shop.webView, "[\"UiKitPlugin\",\"webClose\",false,[]]"));
            assertTrue(own, shop.isFinishing());
        }
    }

    @Test
    public void pagerJumpRoutesThePagesLink() {
        H5PlusActivity page = open(PAGE, "");
        call(page.webView, "[\"PagerJumpPlugin\",\"jump\",false,[\"mucfcapp://category\"]]");
        assertEquals(CategoryActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uiKitDialogsAnswerThePagesCallback() {
        H5PlusActivity page = open(PAGE, "");
        call(page.webView, "[\"UiKitPlugin\",\"showMessageBox\",false,[\"munacallback1\",{\"title\":\"提示\",\"content\":\"确认提交?\",\"positiveText\":\"提交\",\"negativeText\":\"取消\"}]]");
        android.app.Dialog box = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        assertEquals("确认提交?", ((TextView) box.findViewById(R.id.base_message_message_text)).getText().toString());
        box.findViewById(R.id.base_message_positive_button).performClick();
        assertEquals(String.format("%s", "var args = (function(){var result= {};result.status = 0;result.message = {};result.keepCallback = false;return result;})();plus.bridge.callbackFromNative('munacallback1', args);"),
                lastScript(page.webView));
        assertFalse(box.isShowing());

        call(page.webView, "[\"UiKitPlugin\",\"showActionSheet\",false,[\"munacallback2\",[{\"name\":\"拍照\"},{\"name\":\"相册\",\"type\":\"link\"}]]]");
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = sheet.findViewById(R.id.action_sheet_list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        String js = lastScript(page.webView);
        assertTrue(js, js.contains("result.message = 1.0;") && js.contains("'munacallback2'"));

        // a sheet with no items is refused with the JSON error
        call(page.webView, "[\"UiKitPlugin\",\"showActionSheet\",false,[\"munacallback3\",[]]]");
        assertTrue(lastScript(page.webView).contains("result.status = 10006;"));

        call(page.webView, "[\"UiKitPlugin\",\"showLoading\",false,[]]");
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        call(page.webView, "[\"UiKitPlugin\",\"dismissLoading\",false,[]]");
        assertFalse(loading.isShowing());
    }

    @Test
    public void httpRequestCallsTheServerAndAnswersWithItsResponse() throws Exception {
        H5PlusActivity page = open(PAGE, "");
        call(page.webView, "[\"HttpRequestPlugin\",\"request\",false,[\"munacallback4\",\"POST\","
                + "\"http://auth-sit.api.lender-test.example/registerInfo.json\",{\"mobile\":\"13800000001\"}]]");
        String js = waitForScript(page.webView, "munacallback4");
        assertTrue(js, js.contains("\"code\":200") && js.contains("isRegistered\\\":false"));

        // a request without params reaches the server too
        call(page.webView, "[\"HttpRequestPlugin\",\"request\",false,[\"munacallback6\",\"GET\",\"" + ApiUrls.searchFilterUrl + "\"]]");
        String filters = waitForScript(page.webView, "munacallback6");
        assertTrue(filters, filters.contains("\"code\":200") && filters.contains("searchFilter"));

        // the same request again: the kept answer at once, the callback kept for the server's
        call(page.webView, "[\"HttpRequestPlugin\",\"request\",false,[\"munacallback5\",\"POST\","
                + "\"http://auth-sit.api.lender-test.example/registerInfo.json\",{\"mobile\":\"13800000001\"}]]");
        String cached = lastScript(page.webView);
        assertTrue(cached, cached.contains("'munacallback5'") && cached.contains("result.keepCallback = true;")
                && cached.contains("isRegistered\\\":false"));
    }

    static String waitForScript(MuWebView view, String callbackId) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            String js = lastScript(view);
            if (js != null && js.contains("'" + callbackId + "'")) {
                return js;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer to " + callbackId);
    }

    @Test
    public void utilsEncryptsAndDecryptsForThePage() throws Exception {
        H5PlusActivity page = open(PAGE, "");
        String key = "0123456789abcdef";
        String sealed = message(call(page.webView, "[\"UtilsPlugin\",\"aesEncrypt\",true,[\"" + key + "\",\"卡号 6214\"]]"));
        assertFalse(sealed.contains("6214"));
        assertEquals("卡号 6214", message(call(page.webView, "[\"UtilsPlugin\",\"aesDecrypt\",true,[\"" + key + "\",\"" + sealed + "\"]]")));

        java.security.KeyPairGenerator gen = java.security.KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        java.security.KeyPair pair = gen.generateKeyPair();
        String pub = java.util.Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        String priv = java.util.Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        String cipher = message(call(page.webView, "[\"UtilsPlugin\",\"rsaEncrypt\",true,[\"" + pub + "\",\"pwd123\"]]"));
        javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(javax.crypto.Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("pwd123", new String(rsa.doFinal(android.util.Base64.decode(cipher, android.util.Base64.DEFAULT)), "UTF-8"));
        assertEquals("pwd123", message(call(page.webView, "[\"UtilsPlugin\",\"rsaDecrypt\",true,[\"" + priv + "\",\"" + cipher + "\"]]")));
    }

    /** The message of a synchronous answer, (function(){...result.message = '...';...})(). */
    static String message(String answer) {
        int from = answer.indexOf("result.message = '") + "result.message = '".length();
        return answer.substring(from, answer.indexOf("';return result;")).replace("\\n", "\n");
    }

    @Test
    public void remotePreferenceGivesThePageTheServersSetting() throws Exception {
        backend.Backend.store().properties.addProperty("repayDay", "15");
        RemotePreferenceManager.getInstance().fetchRemote();
        H5PlusActivity page = open(PAGE, "");
        String answer = null;
        for (int i = 0; i < 300 && (answer == null || !answer.contains("'15'")); i++) {
            Thread.sleep(20);
            answer = call(page.webView, "[\"RemotePreferencePlugin\",\"getConfig\",true,[\"repayDay\"]]");
        }
        assertEquals(JsResult.okResult("15"), answer);
        assertEquals(JsResult.okResult(""), call(page.webView, "[\"RemotePreferencePlugin\",\"getConfig\",true,[\"none\"]]"));
    }

    @Test
    public void beaconRecordsReachTheLogServer() throws Exception {
        H5PlusActivity page = open(PAGE, "");
        int before = backend.Backend.store().beacons.size();
        for (int i = 0; i < 10; i++) {
            call(page.webView, "[\"BeaconPlugin\",\"addRecord\",false,[\"{\\\"pageId\\\":\\\"apply_" + i + "\\\"}\"]]");
        }
        for (int i = 0; i < 300 && backend.Backend.store().beacons.size() == before; i++) {
            Thread.sleep(20);
        }
        assertTrue(backend.Backend.store().beacons.toString(), backend.Backend.store().beacons.toString().contains("{\"pageId\":\"apply_0\"}"));
    }

    @Test
    public void theSafeKeyboardTypesIntoThePageAndGivesItsText() throws Exception {
        H5PlusActivity page = open(PAGE, "");
        call(page.webView, "[\"SafeKeyboardPlugin\",\"showKeyboard\",false,[\"munacallback5\",\"pwd\",10,10,200,40,6,0]]");
        assertTrue(SafeKeyboardDialog.isDialogShowing());
        android.app.Dialog keyboard = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.inputmethodservice.KeyboardView keys = keyboard.findViewById(R.id.safe_keyboard_view);
        java.lang.reflect.Method listener = android.inputmethodservice.KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        android.inputmethodservice.KeyboardView.OnKeyboardActionListener press =
                (android.inputmethodservice.KeyboardView.OnKeyboardActionListener) listener.invoke(keys);
        press.onKey('1', new int[]{'1'});
        press.onKey('2', new int[]{'2'});
        String js = lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback5'") && js.contains("result.message = '12';"));

        call(page.webView, "[\"SafeKeyboardPlugin\",\"getClearText\",false,[\"munacallback6\",\"pwd\"]]");
        assertTrue(lastScript(page.webView).contains("result.message = '12';"));
        call(page.webView, "[\"SafeKeyboardPlugin\",\"clearInput\",false,[\"munacallback7\",\"pwd\"]]");
        call(page.webView, "[\"SafeKeyboardPlugin\",\"getClearText\",false,[\"munacallback8\",\"pwd\"]]");
        js = lastScript(page.webView);
        assertTrue(js, js.contains("'munacallback8'") && js.contains("result.message = '';"));
    }

    @Test
    public void aLoadedPageGetsTheBridgeScript() {
        H5PlusActivity page = open(PAGE, "");
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, PAGE);
        ShadowLooper.idleMainLooper();
        String injected = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(injected, injected.startsWith("javascript:") && injected.contains("'MuPlugin:'")
                && injected.contains("callbackFromNative"));
    }
}
