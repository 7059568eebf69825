// Stand-in for the app's backend: the in-memory state of the stand-in server (accounts, sessions,
// issued SMS codes, captchas and password key factors, the content pages, banners, the published
// release, maintenance notices, push registrations and beacons). Tests read and seed it through
// Backend.store().
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public static class Account {
        public String userId;
        public String mobile;
        /** SHA-256 of userId + password; null while the account has no login password (opened offline). */
        public String loginPasswordHash;
        public String tradePasswordHash;
        /** Real name and ID number; both set means the account is identified (real-name verified). */
        public String name;
        public String idNo;
        public String refereeMobile;

        public boolean isIdentified() {
            return name != null && idNo != null;
        }

        public boolean checkLoginPassword(String password) {
            return loginPasswordHash != null && loginPasswordHash.equals(hash(userId, password));
        }

        public boolean checkTradePassword(String password) {
            return tradePasswordHash != null && tradePasswordHash.equals(hash(userId, password));
        }
    }

    public static class Session {
        public final String id;
        public String userId;
        /** Text of the last captcha image served to this session, until it is checked once. */
        public String captcha;
        /** A captcha answered right; the next SMS send that needs it uses it up. */
        public boolean captchaVerified;
        /** Login password reset: the mobile whose SMS code was checked, and whether identity is done. */
        public String resetMobile;
        public boolean resetAuthed;

        Session(String id) {
            this.id = id;
        }
    }

    public static class Sms {
        public final String mobile;
        /** register, login or reset */
        public final String purpose;
        public final String code;
        public final long time;
        public boolean used;
        int failures;

        Sms(String mobile, String purpose, String code, long time) {
            this.mobile = mobile;
            this.purpose = purpose;
            this.code = code;
            this.time = time;
        }
    }

    /** An app release offered by the update check; clients below forceBelow must update. */
    public static class Release {
        public int versionCode;
        public String marketVersion;
        public String downloadUrl;
        public String updateLog;
        public String fileSize = "";
        public String fileHash = "";
        public int forceBelow;
    }

    static final long SMS_TTL = 5 * 60 * 1000L;
    /** A second SMS for the same mobile and purpose within this time needs a captcha. */
    static final long SMS_CAPTCHA_WINDOW = 10 * 60 * 1000L;

    private static final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<Sms> smsLog = new ArrayList<>();
    public final List<String> captchas = new ArrayList<>();
    /** Issued password key factors and when they were issued; each is good for one password. */
    public final Map<String, Long> keyFactors = new LinkedHashMap<>();

    /** bannerId -> banner section {bannerId, bannerName, comment, sortedOrder, items[]} */
    public final Map<String, JsonObject> banners = new LinkedHashMap<>();
    /** page (homepage, buypage, creditlife) -> sectionList */
    public final Map<String, JsonArray> pages = new LinkedHashMap<>();
    public String defaultHotWord = "";
    public final List<String> hotWords = new ArrayList<>();

    public Release release;
    /** moduleId -> {version, downloadUrl} of H5 modules offered to clients */
    public final Map<String, String[]> modules = new LinkedHashMap<>();
    /** MaintainBean.guapaiInfo entries {funId, pageTemplateId, isAbort, pageFieldContent} */
    public final JsonArray guapaiInfo = new JsonArray();
    /** data.properties of the client properties load */
    public final JsonObject properties = new JsonObject();
    /** When set, every api answer is a SYS_MAINTAIN error carrying this title and content. */
    public String maintainTitle;
    public String maintainContent;

    /** deviceId -> the push register params */
    public final Map<String, Map<String, String>> pushRegistrations = new LinkedHashMap<>();
    /** each beacon upload: its params, plus "records" with the raw records text when sent */
    public final List<Map<String, String>> beacons = new ArrayList<>();

    public synchronized Account addAccount(String mobile, String loginPassword, String name, String idNo) {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.mobile = mobile;
        a.name = name;
        a.idNo = idNo;
        if (loginPassword != null) {
            a.loginPasswordHash = hash(a.userId, loginPassword);
        }
        accounts.put(mobile, a);
        return a;
    }

    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    public synchronized Account accountById(String userId) {
        for (Account a : accounts.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /** Adds an item to the banner section bannerId (made when missing), in BannerItem's shape. */
    public synchronized JsonObject addBannerItem(String bannerId, String title, String imgUrl, String targetUrl) {
        JsonObject section = banners.get(bannerId);
        if (section == null) {
            section = new JsonObject();
            section.addProperty("bannerId", bannerId);
            section.addProperty("bannerName", bannerId);
            section.addProperty("comment", "");
            section.addProperty("sortedOrder", banners.size() + 1);
            section.add("items", new JsonArray());
            banners.put(bannerId, section);
        }
        JsonArray items = section.getAsJsonArray("items");
        JsonObject item = new JsonObject();
        item.addProperty("bannerItemId", bannerId + "-" + (items.size() + 1));
        item.addProperty("title", title);
        item.addProperty("comment", "");
        item.addProperty("sortedOrder", items.size() + 1);
        item.addProperty("imgUrl", imgUrl);
        item.addProperty("targetUrl", targetUrl);
        items.add(item);
        return item;
    }

    /** The last SMS code issued to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i).mobile.equals(mobile)) {
                return smsLog.get(i).code;
            }
        }
        return null;
    }

    public synchronized String lastCaptcha() {
        return captchas.isEmpty() ? null : captchas.get(captchas.size() - 1);
    }

    Session newSession() {
        Session s = new Session(randomHex(16));
        sessions.put(s.id, s);
        return s;
    }

    Sms lastSms(String mobile, String purpose) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            Sms s = smsLog.get(i);
            if (s.mobile.equals(mobile) && s.purpose.equals(purpose)) {
                return s;
            }
        }
        return null;
    }

    Sms issueSms(String mobile, String purpose) {
        Sms s = new Sms(mobile, purpose, String.format("%06d", random.nextInt(1000000)), System.currentTimeMillis());
        smsLog.add(s);
        return s;
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hash(String salt, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + text).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** userId -> the member's credit lines, application, bills, coupons and pop-ups (Credit) */
    public final Map<String, Credit.Line> credit = new LinkedHashMap<>();
    /** The notice shown once to each user (or logged-out session), when set. */
    public String notice;
    final java.util.Set<String> noticeRead = new java.util.HashSet<>();
    /** Loans: the daily rate (in %) of each term in months, plans by loanNo, OneNet accounts by userId. */
    public final Map<Integer, java.math.BigDecimal> loanRates = new java.util.TreeMap<>();
    public final Map<String, Loan.Plan> plans = new LinkedHashMap<>();
    public final Map<String, List<Loan.OneNet>> oneNets = new LinkedHashMap<>();
    public boolean supportOneNet = true;
    /** Overpaid balances paid out: {userId, cardId, amount} */
    public final List<String[]> overPayWithdrawals = new ArrayList<>();
    /** userId -> wrong trade passwords in a row; sessionId -> when its loan SMS code was checked */
    public final Map<String, Integer> tradePasswordFailures = new LinkedHashMap<>();
    final Map<String, Long> loanSmsChecked = new LinkedHashMap<>();

    {
        loanRates.put(3, new java.math.BigDecimal("0.05"));
        loanRates.put(6, new java.math.BigDecimal("0.05"));
        loanRates.put(12, new java.math.BigDecimal("0.045"));
        loanRates.put(24, new java.math.BigDecimal("0.04"));
    }
    // Profile and feedback (Profile, Feedback), by user id.
    /** the saved basic info (ProfileInfo's field names) */
    public final Map<String, Map<String, String>> profileInfo = new LinkedHashMap<>();
    /** the uploaded avatar */
    public final Map<String, byte[]> headImages = new LinkedHashMap<>();
    /** the company e-mail each user last asked a code for, and that code */
    public final Map<String, String[]> emailCodes = new LinkedHashMap<>();
    /** the verified company e-mail */
    public final Map<String, String> companyEmails = new LinkedHashMap<>();
    /** the params string issued for a Zhima authorisation (getAuthInfo), and the users who completed one */
    public final Map<String, String> zhimaParams = new LinkedHashMap<>();
    public final List<String> zhimaAuthorized = new ArrayList<>();
    /** feedback images uploaded and not yet attached to a submission (user id -> sizes), and the submissions */
    public final Map<String, List<Integer>> feedbackImages = new LinkedHashMap<>();
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** Sets an account's trade password, as opening the account or a reset leaves it. */
    public synchronized void setTradePassword(Account a, String password) {
        a.tradePasswordHash = hash(a.userId, password);
    }

    /** A hot-fix patch offered with the update check to clients of appVersion (UpdateChecker's patchInfo). */
    public static class Patch {
        public int appVersion;
        public String patchVersion;
        public String url;
        public String md5;
    }

    public Patch patch;
    /** name -> bytes of the files served for download at mgr app/file.json?name= (app packages, patches) */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    public static String md5(byte[] b) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
