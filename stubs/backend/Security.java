// Stand-in for the app's backend: the security centre (user module, member/ paths, logged-in
// session). Changing the login or trade password: verify (the current password), then
// sendSmsVerifyCode (to the account's own mobile) and auth (dynamicCode), then modify (the new
// password). Resetting the trade password (real-name-verified users only): sendSmsVerifyCode,
// verifySmsCode (dynamicCode), verifyOwnBankCard (cardId, cardNo, name, idNo, mobile of one of the
// user's bound cards, see Cards), modify (password). Changing the mobile number: sendOldSmsCode,
// verifyOldMobile (dynamicCode), for a real-name user verifyIdNo (name, idNo, trade password);
// or verifyOwnBankCard (as for the trade password) in place of those;
// sendNewSmsCode (mobile; refused when another account holds it), modify (dynamicCode, mobile,
// isConfirmMerge). Passwords arrive as "password" with passwordEncryptType "01" (see Backend). Each step
// needs the one before it in the same session; SMS codes go into Store.smsLog.
package backend;

import java.util.HashMap;
import java.util.Map;

class Security {

    private final Store store;
    private final Auth auth;
    /** session id + ":" + flow -> the last step passed (verified, authed) */
    private final Map<String, String> steps = new HashMap<>();

    private Security(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    static void register(Map<String, Backend.Handler> routes, Store store, Auth auth) {
        Security s = new Security(store, auth);
        for (String flow : new String[]{"loginPassword", "tradePassword"}) {
            String base = "user:member/" + flow + "/change/";
            routes.put(base + "verify.json", c -> s.verify(c, flow));
            routes.put(base + "sendSmsVerifyCode.json", c -> s.sendSms(c, flow));
            routes.put(base + "auth.json", c -> s.auth(c, flow));
            routes.put(base + "modify.json", c -> s.modify(c, flow));
        }
        String reset = "user:member/tradePassword/reset/";
        routes.put(reset + "sendSmsVerifyCode.json", s::resetSms);
        routes.put(reset + "verifySmsCode.json", s::resetVerifySms);
        routes.put(reset + "verifyOwnBankCard.json", s::resetVerifyCard);
        routes.put(reset + "modify.json", s::resetModify);
        String mobile = "user:member/mobile/change/";
        routes.put(mobile + "sendOldSmsCode.json", c -> {
            store.issueSms(c.user().mobile, "mobileOld");
            s.steps.remove(c.session.id + ":mobile");
            return Backend.ok(null);
        });
        routes.put(mobile + "verifyOldMobile.json", c -> {
            auth.checkSms(c.user().mobile, "mobileOld", c.p("dynamicCode"));
            // an account without real name goes straight on to the new number
            s.steps.put(c.session.id + ":mobile", c.user().isIdentified() ? "verified" : "authed");
            return Backend.ok(null);
        });
        routes.put(mobile + "verifyIdNo.json", s::mobileVerifyId);
        // or, in place of the old number's code and the identity, one of the user's own cards
        routes.put(mobile + "verifyOwnBankCard.json", c -> {
            s.checkOwnCard(c);
            s.steps.put(c.session.id + ":mobile", "authed");
            return Backend.ok(null);
        });
        routes.put(mobile + "sendNewSmsCode.json", s::mobileNewSms);
        routes.put(mobile + "modify.json", s::mobileModify);
    }

    private Object verify(Backend.Call c, String flow) {
        Store.Account a = c.user();
        if ("tradePassword".equals(flow)) {
            // the same check serves the pay code's trade password step (PayCode)
            PayCode.checkTradePassword(c, auth, "password");
        } else if (!a.checkLoginPassword(auth.decryptPassword(c, "password"))) {
            throw new Backend.Fail("2004", "原登录密码错误");
        }
        steps.put(c.session.id + ":" + flow, "verified");
        return Backend.ok(null);
    }

    private Object sendSms(Backend.Call c, String flow) {
        need(c, flow, "verified", "请先验证原密码");
        store.issueSms(c.user().mobile, flow);
        return Backend.ok(null);
    }

    private Object auth(Backend.Call c, String flow) {
        need(c, flow, "verified", "请先验证原密码");
        auth.checkSms(c.user().mobile, flow, c.p("dynamicCode"));
        steps.put(c.session.id + ":" + flow, "authed");
        return Backend.ok(null);
    }

    private Object modify(Backend.Call c, String flow) {
        need(c, flow, "authed", "请先完成短信验证");
        Store.Account a = c.user();
        String password = auth.decryptPassword(c, "password");
        if ("loginPassword".equals(flow)) {
            if (!password.matches(Auth.LOGIN_PASSWORD)) {
                throw new Backend.Fail("1001", "密码必须由6-16位数字加字母组成");
            }
            a.loginPasswordHash = Store.hash(a.userId, password);
        } else {
            if (!password.matches(Auth.TRADE_PASSWORD)) {
                throw new Backend.Fail("1001", "交易密码须为6位数字");
            }
            a.tradePasswordHash = Store.hash(a.userId, password);
        }
        steps.remove(c.session.id + ":" + flow);
        return Backend.ok(null);
    }

    /** Resetting the trade password is for real-name-verified users; the code goes to their own mobile. */
    private Object resetSms(Backend.Call c) {
        Store.Account a = c.user();
        if (!a.isIdentified()) {
            throw new Backend.Fail("2011", "未实名用户暂不能重置交易密码");
        }
        store.issueSms(a.mobile, "tradeReset");
        steps.remove(c.session.id + ":tradeReset");
        return Backend.ok(null);
    }

    private Object resetVerifySms(Backend.Call c) {
        auth.checkSms(c.user().mobile, "tradeReset", c.p("dynamicCode"));
        steps.put(c.session.id + ":tradeReset", "verified");
        return Backend.ok(null);
    }

    private Object resetVerifyCard(Backend.Call c) {
        need(c, "tradeReset", "verified", "请先完成短信验证");
        checkOwnCard(c);
        steps.put(c.session.id + ":tradeReset", "authed");
        return Backend.ok(null);
    }

    /** One of the user's own bound cards, with its holder's name, ID number and the card's mobile. */
    private void checkOwnCard(Backend.Call c) {
        Store.Account a = c.user();
        Cards.Card card = null;
        for (Cards.Card own : Cards.cards.getOrDefault(a.userId, new java.util.ArrayList<>())) {
            if (own.cardId.equals(c.p("cardId"))) {
                card = own;
            }
        }
        if (card == null || !card.cardNo.equals(c.p("cardNo").replace(" ", ""))) {
            throw new Backend.Fail("2012", "银行卡号不正确");
        }
        if (!c.p("name").equals(a.name) || !c.p("idNo").equalsIgnoreCase(a.idNo)) {
            throw new Backend.Fail("2005", "姓名或身份证号码不正确");
        }
        if (!card.mobile.equals(c.p("mobile").replace(" ", ""))) {
            throw new Backend.Fail("2013", "银行预留手机号不正确");
        }
    }

    private Object resetModify(Backend.Call c) {
        need(c, "tradeReset", "authed", "请先验证银行卡");
        Store.Account a = c.user();
        String password = auth.decryptPassword(c, "password");
        if (!password.matches(Auth.TRADE_PASSWORD)) {
            throw new Backend.Fail("1001", "交易密码须为6位数字");
        }
        a.tradePasswordHash = Store.hash(a.userId, password);
        steps.remove(c.session.id + ":tradeReset");
        return Backend.ok(null);
    }

    /** The real name, ID number and trade password of the user, after the old mobile's code. */
    private Object mobileVerifyId(Backend.Call c) {
        need(c, "mobile", "verified", "请先验证原手机号");
        Store.Account a = c.user();
        if (!c.p("name").equals(a.name) || !c.p("idNo").equalsIgnoreCase(a.idNo)) {
            throw new Backend.Fail("2005", "姓名或身份证号码不正确");
        }
        String password = auth.decryptPassword(c, "password");
        if (!a.checkTradePassword(password)) {
            throw new Backend.Fail("2004", "交易密码错误");
        }
        steps.put(c.session.id + ":mobile", "authed");
        return Backend.ok(null);
    }

    /**
     * A code to the new number; a number another account holds is refused (isNotAllowModify).
     * The answer's data is a JSON text {isNeedMerge, isNotAllowModify} (the app reads it as a String).
     */
    private Object mobileNewSms(Backend.Call c) {
        need(c, "mobile", "authed", "请先完成身份验证");
        String mobile = c.p("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Fail("1001", "手机号码格式不正确");
        }
        boolean taken = store.account(mobile) != null;
        if (!taken) {
            store.issueSms(mobile, "mobileNew");
        }
        com.google.gson.JsonObject flags = new com.google.gson.JsonObject();
        flags.addProperty("isNeedMerge", false);
        flags.addProperty("isNotAllowModify", taken);
        return Backend.ok(new com.google.gson.JsonPrimitive(flags.toString()));
    }

    private Object mobileModify(Backend.Call c) {
        need(c, "mobile", "authed", "请先完成身份验证");
        String mobile = c.p("mobile").replace(" ", "");
        auth.checkSms(mobile, "mobileNew", c.p("dynamicCode"));
        Store.Account a = c.user();
        synchronized (store) {
            store.accounts.remove(a.mobile);
            a.mobile = mobile;
            store.accounts.put(mobile, a);
        }
        steps.remove(c.session.id + ":mobile");
        return Backend.ok(null);
    }

    private void need(Backend.Call c, String flow, String step, String message) {
        String done = steps.get(c.session.id + ":" + flow);
        if (done == null || ("authed".equals(step) && !"authed".equals(done))) {
            throw new Backend.Fail("2006", message);
        }
    }
}
