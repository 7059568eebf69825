// Stand-in for the app's backend: the account endpoints. auth module: getEncryptKey, registerInfo,
// login and register SMS codes, captcha image and check, register, login, sessionInfo,
// member/gestureLogin, logout, wechat/callback/auth, alipay/sign, alipay/verify, alipay/callback/auth (third-party login; unbound openIds are bound
// to the account next logged in in that session); mgr module: app/gesture/modify (sessions kept for gesture login). user module: the four loginPassword/reset steps. Passwords arrive
// RSA-encrypted with a one-time key factor (see Backend); SMS codes are issued into Store.smsLog.
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

class Auth {

    private static final String MOBILE = "1\\d{10}";
    /** The rule the app's own screens show: 6-16 letters and digits, not all digits or all letters. */
    static final String LOGIN_PASSWORD = "(?!^\\d+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]{6,16}";
    static final String TRADE_PASSWORD = "\\d{6}";
    private static final long KEY_TTL = 5 * 60 * 1000L;
    /**
     * The server's one fixed RSA key pair (1024 bits, PKCS#8, Base64); the app ships its public half
     * as rsaPublicKey in src/main/assets/config.properties.
     */
    private static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAMR8w2PTPi5spfuYj/ClzW/Rv6Fc6HTNbdJlXu3uDWy6j6k+LgO86AyGZX7cFGnFsYA0Ddl1n+iQcHCtIYsxvlFaUYuSPcYZ4kWNAicG/DpX8d9G+ikwKa2WwLAlUtvppHe20oMAPyK8ApE8N8rfE8nmD1Pw+GxpWiRC+/0Np2yDAgMBAAECgYEAlv2xQLMCY7aGTrNMWYdwOW+brSqyT5/VtwrDSl/W3Sj4YPwxbBns0EMvF6+T2DxdTMGzqtpjCdqFLXE+B7MwJgb3WQQaPs+f35gTy6R0huwH/+mFHTCg2sOTwSyGEwXnkOXEq8GAogMQ2BMVjue6PQ+o6lTxgclQIE8vupw8quECQQDr9HYi8VrC3lnqnhesw0QGozDkBBG2+BD5yK/p0Z1VZE8t9hf1kq2f0LOxV/zQxYoa2Pr5XoHyUr1t/06z7oTbAkEA1S32a31oESX7WhH6WO42OxwDHaGlYJSqgihG/TgcFap0P0THUjkH2nmQLTPzxESl6m70PUCE4M+KDUc2QUkzeQJAb3HVYoewoJ24xnHJKNZJiQEHFIs/erYL/o5lWACjWTO5mjHD+z8+Nl+yn665QDotEqUtVR7oLXYa9ptBpwafRQJBALXIjOIaPTyqQ80JmY5uC2aaO3nwFoLmIwP8bpSNXT2Ibbpp3wIZSb4efThendbWpxji5ni45NaDg3hRKk2/qxkCQQCkfEqrckzPhSDoMQPDMiPFFEDaUl3S/WDRm0JRpKVxVvKdBJWkwz44EkLWJBOptc0oLDj1+vsBi5u0dPvZrRBq";

    private final Store store;
    private final PrivateKey privateKey;
    /** Ids of sessions registered for gesture login (mgr app/gesture/modify.json). */
    private final Set<String> gestureSessions = new HashSet<>();
    /** Third-party openId -> userId of the account it is bound to; session id -> openId waiting for one. */
    private final Map<String, String> openIds = new HashMap<>();
    private final Map<String, String> pendingOpenIds = new HashMap<>();
    /** session id -> {mobile, purpose} of an SMS send held back until the session answers a captcha */
    private final Map<String, String[]> pendingSms = new HashMap<>();
    /** Alipay auth codes (code:userId) whose sign was verified, not yet used for a login. */
    private final Set<String> alipayCodes = new HashSet<>();

    Auth(Store store) {
        this.store = store;
        try {
            privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, Backend.Handler> routes) {
        routes.put("auth:getEncryptKey.json", this::encryptKey);
        routes.put("auth:registerInfo.json", this::registerInfo);
        routes.put("auth:login/sendSmsVerifyCode.json", c -> sendSms(c, "login"));
        routes.put("auth:register/sendSmsVerifyCode.json", c -> sendSms(c, "register"));
        routes.put("auth:captcha.json", this::captcha);
        routes.put("auth:verifyCaptcha.json", this::verifyCaptcha);
        routes.put("auth:register.json", this::registerAccount);
        routes.put("auth:login.json", this::login);
        routes.put("auth:sessionInfo.json", c -> Backend.ok(user(c.user(), c.session)));
        routes.put("auth:member/gestureLogin.json", this::gestureLogin);
        routes.put("mgr:app/gesture/modify.json", this::gestureModify);
        routes.put("auth:logout.json", this::logout);
        routes.put("auth:wechat/callback/auth.json", c -> openIdLogin(c, "wechat:" + required(c, "code")));
        routes.put("auth:alipay/sign.json", this::alipaySign);
        routes.put("auth:alipay/verify.json", this::alipayVerify);
        routes.put("auth:alipay/callback/auth.json", c -> {
            if (!alipayCodes.remove(required(c, "code") + ":" + c.p("openId"))) {
                throw new Backend.Fail("1001", "授权失败");
            }
            return openIdLogin(c, "alipay:" + c.p("openId"));
        });
        routes.put("user:loginPassword/reset/sendSmsVerifyCode.json", c -> sendSms(c, "reset"));
        routes.put("user:loginPassword/reset/verify.json", this::resetVerify);
        routes.put("user:loginPassword/reset/auth.json", this::resetAuth);
        routes.put("user:loginPassword/reset/modify.json", this::resetModify);
    }

    private Object encryptKey(Backend.Call c) {
        String key = Store.randomHex(8);
        store.keyFactors.put(key, System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        return Backend.ok(data);
    }

    private Object registerInfo(Backend.Call c) {
        String mobile = mobile(c, "mobile");
        Store.Account a = store.account(mobile);
        JsonObject data = new JsonObject();
        data.addProperty("isRegistered", a != null);
        data.addProperty("hasLoginPassword", a != null && a.loginPasswordHash != null);
        data.addProperty("isIdentified", a != null && a.isIdentified());
        return Backend.ok(data);
    }

    /**
     * Issues an SMS code for register (mobile not yet registered), login or reset (registered).
     * A repeated send for the same mobile and purpose within the captcha window needs a captcha
     * answered in this session first; without it the answer is needImageCode=true, and the code is
     * sent when this session answers its captcha (verifyCaptcha).
     */
    private Object sendSms(Backend.Call c, String purpose) {
        String mobile = mobile(c, "mobile");
        Store.Account a = store.account(mobile);
        if ("register".equals(purpose) && a != null) {
            throw new Backend.Fail("2001", "该手机号已注册");
        }
        if (!"register".equals(purpose) && a == null) {
            throw new Backend.Fail("2002", "该手机号未注册");
        }
        Store.Sms last = store.lastSms(mobile, purpose);
        boolean needCaptcha = last != null && System.currentTimeMillis() - last.time < Store.SMS_CAPTCHA_WINDOW;
        JsonObject data = new JsonObject();
        if (needCaptcha && (c.session == null || !c.session.captchaVerified)) {
            // the code goes out once the captcha of this session is answered
            pendingSms.put(c.session().id, new String[]{mobile, purpose});
            data.addProperty("needImageCode", true);
            return Backend.ok(data);
        }
        if (needCaptcha) {
            c.session.captchaVerified = false;
        }
        store.issueSms(mobile, purpose);
        data.addProperty("needImageCode", false);
        return Backend.ok(data);
    }

    private Object captcha(Backend.Call c) throws Exception {
        String text = Store.digits(4);
        c.session().captcha = text;
        c.session.captchaVerified = false;
        store.captchas.add(text);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(drawDigits(text), "png", out);
        return new Backend.Raw("image/png", out.toByteArray());
    }

    /** One try per captcha image: a wrong answer drops it and the client fetches a new one. */
    private Object verifyCaptcha(Backend.Call c) {
        String answer = c.p("captcha");
        if (answer.isEmpty()) {
            throw new Backend.Fail("1001", "请输入验证码");
        }
        boolean verified = c.session != null && c.session.captcha != null && c.session.captcha.equalsIgnoreCase(answer);
        if (c.session != null) {
            c.session.captcha = null;
            c.session.captchaVerified = verified;
            String[] pending = verified ? pendingSms.remove(c.session.id) : null;
            if (pending != null) {
                store.issueSms(pending[0], pending[1]);
                c.session.captchaVerified = false;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isVerified", verified);
        return Backend.ok(data);
    }

    private Object registerAccount(Backend.Call c) {
        String mobile = mobile(c, "loginUserName");
        if (store.account(mobile) != null) {
            throw new Backend.Fail("2001", "该手机号已注册");
        }
        String referee = c.p("refereeMobile");
        if (!referee.isEmpty() && !referee.matches(MOBILE)) {
            throw new Backend.Fail("1001", "邀请人手机号不合法");
        }
        checkSms(mobile, "register", c.p("smsVerifyCode"));
        String loginPassword = decryptPassword(c, "loginPassword");
        if (!loginPassword.matches(LOGIN_PASSWORD)) {
            throw new Backend.Fail("1001", "请设置登录密码,6-16位数字和字母组合");
        }
        String tradePassword = decryptPassword(c, "tradePassword");
        if (!tradePassword.matches(TRADE_PASSWORD)) {
            throw new Backend.Fail("1001", "交易密码须为6位数字");
        }
        Store.Account a = store.addAccount(mobile, loginPassword, null, null);
        a.tradePasswordHash = Store.hash(a.userId, tradePassword);
        a.refereeMobile = referee.isEmpty() ? null : referee;
        return Backend.ok(user(a, logIn(c, a)));
    }

    /**
     * Without smsVerifyCode: password login. With it: the first login of an account opened
     * offline (no login password yet): SMS code, plus name and idNo when the account is
     * identified, and loginPassword becomes the account's password.
     */
    private Object login(Backend.Call c) {
        String mobile = mobile(c, c.p("loginUserName").isEmpty() ? "mobile" : "loginUserName");
        Store.Account a = store.account(mobile);
        if (a == null) {
            throw new Backend.Fail("2002", "该手机号未注册");
        }
        String code = c.p("smsVerifyCode");
        if (code.isEmpty()) {
            if (a.loginPasswordHash == null) {
                throw new Backend.Fail("2003", "您尚未设置登录密码，请使用短信验证码登录");
            }
            if (!a.checkLoginPassword(decryptPassword(c, "loginPassword"))) {
                throw new Backend.Fail("2004", "手机号或密码错误");
            }
        } else {
            checkSms(mobile, "login", code);
            if (a.isIdentified() && !(a.name.equals(c.p("name")) && a.idNo.equalsIgnoreCase(c.p("idNo")))) {
                throw new Backend.Fail("2005", "姓名或身份证号码不正确");
            }
            String password = decryptPassword(c, "loginPassword");
            if (!password.matches(LOGIN_PASSWORD)) {
                throw new Backend.Fail("1001", "请设置登录密码,6-16位数字和字母组合");
            }
            a.loginPasswordHash = Store.hash(a.userId, password);
        }
        return Backend.ok(user(a, logIn(c, a)));
    }

    /**
     * flag=register: the session's user set a gesture; the app may later log in again with this
     * session by gesture. flag=remove: that is withdrawn.
     */
    private Object gestureModify(Backend.Call c) {
        if (c.user() == null) {
            throw new Backend.Status(401);
        }
        if ("register".equals(c.p("flag"))) {
            gestureSessions.add(c.session.id);
        } else if ("remove".equals(c.p("flag"))) {
            gestureSessions.remove(c.session.id);
        } else {
            throw new Backend.Fail("1001", "flag不正确");
        }
        return Backend.ok(null);
    }

    /** Logs in again with a session kept for gesture login. */
    private Object gestureLogin(Backend.Call c) {
        if (!gestureSessions.contains(c.session.id)) {
            throw new Backend.Fail("2010", "手势密码已失效，请重新登录");
        }
        return Backend.ok(user(c.user(), c.session));
    }

    /**
     * A third-party sign-in: the code the platform handed the app stands for the platform's user
     * (openId). Bound to an account: that account is logged in. Unbound: success=false, and the
     * session keeps the openId until an account logs in or registers in it (LoginOtherActivity).
     */
    private Object openIdLogin(Backend.Call c, String openId) {
        String userId = openIds.get(openId);
        if (userId == null) {
            pendingOpenIds.put(c.session().id, openId);
            JsonObject data = new JsonObject();
            data.addProperty("success", false);
            return Backend.ok(data);
        }
        Store.Account a = store.accountById(userId);
        return Backend.ok(user(a, logIn(c, a)));
    }

    /** Signs the app's Alipay sign-in request (SHA1withRSA with the server's key, Base64). */
    private Object alipaySign(Backend.Call c) throws Exception {
        java.security.Signature signer = java.security.Signature.getInstance("SHA1withRSA");
        signer.initSign(privateKey);
        signer.update(required(c, "content").getBytes(StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("sign", Base64.getEncoder().encodeToString(signer.sign()));
        return Backend.ok(data);
    }

    /** Checks Alipay's sign over the auth code and user id; a good pair may log in once. */
    private Object alipayVerify(Backend.Call c) {
        boolean good = !c.p("code").isEmpty()
                && com.alipay.sdk.app.AuthTask.sign(c.p("code"), c.p("openId")).equals(c.p("sign"));
        if (good) {
            alipayCodes.add(c.p("code") + ":" + c.p("openId"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("verifyResult", good);
        return Backend.ok(data);
    }

    private static String required(Backend.Call c, String param) {
        if (c.p(param).isEmpty()) {
            throw new Backend.Fail("1001", "授权失败");
        }
        return c.p(param);
    }

    /** Whether the session of this user is kept for gesture login. */
    boolean hasGestureSession(String userId) {
        for (String id : gestureSessions) {
            Store.Session s = store.sessions.get(id);
            if (s != null && userId.equals(s.userId)) {
                return true;
            }
        }
        return false;
    }

    private Object logout(Backend.Call c) {
        if (c.session != null) {
            store.sessions.remove(c.session.id);
        }
        return Backend.ok(null);
    }

    private Object resetVerify(Backend.Call c) {
        String mobile = mobile(c, "mobile");
        Store.Account a = store.account(mobile);
        if (a == null) {
            throw new Backend.Fail("2002", "该手机号未注册");
        }
        checkSms(mobile, "reset", c.p("dynamicCode"));
        Store.Session s = c.session();
        s.resetMobile = mobile;
        s.resetAuthed = !a.isIdentified();
        JsonObject data = new JsonObject();
        data.addProperty("isVerified", a.isIdentified());
        return Backend.ok(data);
    }

    private Object resetAuth(Backend.Call c) {
        Store.Account a = resetAccount(c);
        if (!a.isIdentified() || !(a.name.equals(c.p("name")) && a.idNo.equalsIgnoreCase(c.p("idNo")))) {
            throw new Backend.Fail("2005", "姓名或身份证号码不正确");
        }
        c.session.resetAuthed = true;
        return Backend.ok(null);
    }

    private Object resetModify(Backend.Call c) {
        Store.Account a = resetAccount(c);
        if (!c.session.resetAuthed) {
            throw new Backend.Fail("2007", "请先完成身份验证");
        }
        String password = decryptPassword(c, "password");
        if (!password.matches(LOGIN_PASSWORD)) {
            throw new Backend.Fail("1001", "请设置登录密码,6-16位数字和字母组合");
        }
        a.loginPasswordHash = Store.hash(a.userId, password);
        c.session.resetMobile = null;
        c.session.resetAuthed = false;
        return Backend.ok(null);
    }

    private Store.Account resetAccount(Backend.Call c) {
        if (c.session == null || c.session.resetMobile == null) {
            throw new Backend.Fail("2006", "请先验证手机号");
        }
        return store.account(c.session.resetMobile);
    }

    /** A fresh session id on login; the old session is dropped. */
    private Store.Session logIn(Backend.Call c, Store.Account a) {
        if (c.session != null) {
            // a third-party account that came here unbound is bound to the account that logs in
            String openId = pendingOpenIds.remove(c.session.id);
            if (openId != null) {
                openIds.put(openId, a.userId);
            }
            store.sessions.remove(c.session.id);
        }
        Store.Session s = store.newSession();
        s.userId = a.userId;
        c.setSession(s);
        return s;
    }

    void checkSms(String mobile, String purpose, String code) {
        Store.Sms sms = store.lastSms(mobile, purpose);
        if (sms == null || sms.used || System.currentTimeMillis() - sms.time > Store.SMS_TTL || sms.failures >= 5) {
            throw new Backend.Fail("2008", "短信验证码已失效，请重新获取");
        }
        if (!sms.code.equals(code)) {
            sms.failures++;
            throw new Backend.Fail("2009", "短信验证码错误");
        }
        sms.used = true;
    }

    /** Decrypts an "01" password: RSA over password + an issued, unused key factor. */
    String decryptPassword(Backend.Call c, String param) {
        if (!"01".equals(c.p("passwordEncryptType"))) {
            throw new Backend.Fail("1002", "不支持的密码加密方式");
        }
        String plain;
        try {
            byte[] data = Base64.getMimeDecoder().decode(c.p(param));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += 128) {
                out.write(cipher.doFinal(data, off, Math.min(128, data.length - off)));
            }
            plain = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Backend.Fail("1003", "密码解密失败");
        }
        int split = plain.length() - 16;
        Long issued = split < 0 ? null : store.keyFactors.remove(plain.substring(split));
        if (issued == null || System.currentTimeMillis() - issued > KEY_TTL) {
            throw new Backend.Fail("1004", "加密因子已失效");
        }
        return plain.substring(0, split);
    }

    private static String mobile(Backend.Call c, String param) {
        String mobile = c.p(param);
        if (!mobile.matches(MOBILE)) {
            throw new Backend.Fail("1001", "手机号码格式不正确");
        }
        return mobile;
    }

    private static JsonObject user(Store.Account a, Store.Session s) {
        JsonObject u = new JsonObject();
        u.addProperty("success", true);
        u.addProperty("userId", a.userId);
        u.addProperty("account", a.mobile);
        u.addProperty("phone", a.mobile);
        u.addProperty("name", a.name == null ? "" : a.name);
        u.addProperty("nickname", a.name == null ? a.mobile : a.name);
        u.addProperty("avatar", "");
        // The app builds the avatar address itself as headImageGetUrl + "?userId=" + avatarUrl.
        u.addProperty("avatarUrl", a.userId);
        u.addProperty("vip", false);
        // FetchDataResult: the app takes a set idCard as "identified".
        u.addProperty("idCard", a.idNo == null ? "" : a.idNo);
        u.addProperty("address", "");
        u.addProperty("token", s.id);
        u.addProperty("sessionKey", s.id);
        u.addProperty("refreshToken", "");
        return u;
    }

    /** A 4-digit captcha drawn from a 3x5 pixel font, scaled by 6, without system fonts. */
    private static BufferedImage drawDigits(String text) {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
                "101101111001001", "111100111001111", "111100111101111", "111001001001001",
                "111101111101111", "111101111001111"};
        int scale = 6;
        BufferedImage img = new BufferedImage(text.length() * 4 * scale + scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String glyph = font[text.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) == '1') {
                    int x0 = (i * 4 + 1 + p % 3) * scale;
                    int y0 = (1 + p / 3) * scale;
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            img.setRGB(x0 + dx, y0 + dy, 0x1F3A93);
                        }
                    }
                }
            }
        }
        return img;
    }
}
