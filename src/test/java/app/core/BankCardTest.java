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

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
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
        account = Backend.store().account("13800138000");
        if (account == null) account = Backend.store().addAccount("13800138000", "abc12345", "张三", "110101199003071234");
        // TODO replace by the lead's signed-in helper
        String key = new org.json.JSONObject(http(ApiUrls.encryptKeyUrl, null)).getJSONObject("data").getString("key");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(Backend.publicKey())));
        cipher.init(Cipher.ENCRYPT_MODE, pub);
        String secret = Base64.getEncoder().encodeToString(cipher.doFinal(("abc12345" + key).getBytes(StandardCharsets.UTF_8)));
        String body = "loginUserName=13800138000&passwordEncryptType=01&loginPassword=" + URLEncoder.encode(secret, "UTF-8");
        String token = new org.json.JSONObject(http(ApiUrls.loginUrl, body)).getJSONObject("data").getString("token");
        HttpRequestFactory.getCookieHandler().put(new java.net.URI(ApiUrls.bankCardsUrl),
                java.util.Collections.singletonMap("Set-Cookie", java.util.Collections.singletonList("MUSESSIONID=" + token + "; Path=/")));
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

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void stepOneTakesTheTypedNumberOn() throws Exception {
        AddBankCardActivity add = start(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class));
        settle();
        ClearEditText holder = (ClearEditText) add.findViewById(R.id.add_bankcard_cardholder);
        assertEquals("张三", holder.getInputText());
        ClearEditText number = (ClearEditText) add.findViewById(R.id.add_bankcard_card_id);
        number.setText("622202123456");
        add.findViewById(R.id.add_bankcard_next_button).performClick();
        assertEquals("请填写正确的银行卡号|", texts(ShadowToast.getLatestToast().getView()));
        assertNull(next(add));

        number.setText("6222021234567890123");
        assertTrue(add.findViewById(R.id.add_bankcard_next_button).isEnabled());
        add.findViewById(R.id.add_bankcard_next_button).performClick();
        Intent info = next(add);
        assertEquals(AddBankCardInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("6222021234567890123", info.getStringExtra("extra_bankcard_id"));
        assertEquals("张三", info.getStringExtra("extra_bankcard_holder_name"));
        assertEquals("110101199003071234", info.getStringExtra("extra_bankcard_holder_id"));
    }

    @Test
    public void scannedNumberIsConfirmedThenFilledIn() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        AddBankCardActivity add = start(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class));
        settle();
        add.findViewById(R.id.add_bankcard_card_id_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(BankCardScanActivity.class.getName(), scan.intent.getComponent().getClassName());

        // the card in front of the camera, as the OCR reads it
        com.sensetime.card.CardActivity.setReading(new com.sensetime.bankcard.BankCard("6217001234567894321", new int[38]),
                android.graphics.Bitmap.createBitmap(856, 540, android.graphics.Bitmap.Config.ARGB_8888), null);
        BankCardScanActivity scanner = start(BankCardScanActivity.class, scan.intent);
        idle(100);
        assertTrue(scanner.isFinishing());
        shadowOf(add).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        ShadowActivity.IntentForResult check = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CheckBankCardIdActivity.class.getName(), check.intent.getComponent().getClassName());
        CheckBankCardIdActivity checker = start(CheckBankCardIdActivity.class, check.intent);
        assertEquals("6217", ((TextView) checker.findViewById(R.id.check_bankcard_id_edit_0)).getText().toString());
        // the user corrects a misread group before confirming
        ((TextView) checker.findViewById(R.id.check_bankcard_id_edit_4)).setText("320");
        checker.findViewById(R.id.check_bankcard_id_confirm_button).performClick();
        assertTrue(checker.isFinishing());
        shadowOf(add).receiveResult(check.intent, shadowOf(checker).getResultCode(), shadowOf(checker).getResultIntent());
        assertEquals("6217001234567894320", ((ClearEditText) add.findViewById(R.id.add_bankcard_card_id)).getInputText());
    }
}
