package app.core;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import backend.Backend;
import backend.Cards;
import backend.Store;

import com.zl.fqbao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store.Account account;

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the app's background requests answer and their callbacks run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(30);
            idle(20);
        }
    }

    @Before
    public void signIn() throws Exception {
        account = Backend.store().addAccount("13800138000", "abc12345", "张三", "110101199003071234");
        // TODO replace by the lead's signed-in helper
        String key = new org.json.JSONObject(http(ApiUrls.encryptKeyUrl, null)).getJSONObject("data").getString("key");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(Backend.publicKey())));
        cipher.init(Cipher.ENCRYPT_MODE, pub);
        String secret = Base64.getEncoder().encodeToString(cipher.doFinal(("abc12345" + key).getBytes(StandardCharsets.UTF_8)));
        String body = "loginUserName=13800138000&passwordEncryptType=01&loginPassword=" + URLEncoder.encode(secret, "UTF-8");
        http(ApiUrls.loginUrl, body);
        String cookie = android.webkit.CookieManager.getInstance().getCookie(ApiUrls.loginUrl);
        android.webkit.CookieManager.getInstance().setCookie(ApiUrls.bankCardsUrl, cookie);
        if (PasswordEditText.publicKey == null) {
            PasswordEditText.setConfig(Backend.publicKey(), ApiUrls.encryptKeyUrl);
        }
        AppSession.getInstance().setUserInfo(new UserInfo(false, account.userId, "张三", "13800138000", "", "110101199003071234", account.userId));
        AccountEvents.postLogin();
    }

    private static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = c.getInputStream();
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void listShowsMyCards() throws Exception {
        Cards.seed(account, "6222021234567890123", "13800138000");
        Cards.seed(account, "6217001234567894321", "13800138000");
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class,
                new Intent(app, BankCardListActivity.class)).setup().get();
        settle();
        ListView view = (ListView) list.findViewById(R.id.bankCardsList);
        String shown = texts(view);
        assertTrue(shown, shown.contains("工商银行") && shown.contains("0123"));
        assertTrue(shown, shown.contains("建设银行") && shown.contains("4321"));
    }
}
