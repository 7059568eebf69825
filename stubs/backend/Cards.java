// Stand-in for the app's backend: the user module's bank card endpoints (member/bank/*), with the
// cards held per account. A card is bound in two calls: checkCard.json (cardNo, name, idNo, mobile,
// orgCode, orgName) checks the card against its bank and the account's identity and sends an SMS
// code to the card's mobile; addCard.json (the same fields plus smsVerifyCode, action) binds it.
// Cards of a bank with needDebit wait for a micro-deposit check: the server "deposits" a random
// amount (under 1 yuan) and lists the card in getNeedVerifyAmtBankList.json until verifyAmt.json
// (bankCardNo, payMoney) names that amount. Bound cards: bankCards.json, getBankCardsAndOneNets.json
// (each followed by the member's CMB OneNet accounts of Loan, cardType "6"); setDefaultCard.json /
// cancelDefaultCard.json (cardId; one default per account, the first bound card is it);
// removeCard.json (cardId of a card or OneNet account, tradePassword "01"-encrypted).
// getName.json (cardNo) finds the bank by the card's leading digits; getOrgs.json lists the banks.
// Fields (BankCard, BankOrg, BankCardAdd, CardListResult, BankOrgs): cardId, cardNo, cardType, name,
// cardMobile, idNo, cardLength, defaultFlag, autoDeduct, payMoneyDate (yyyyMMdd of the deposit),
// validDay (days the deposit can be named), serverDate, bankOrg {bankCode, bankName, bankImage,
// backgroundColor, deductionLimit, dayDeductionLimit, needDebit, bankAuthType}; needVerifyAmt,
// bankCard; bankOrgs (the card screens) and banks (the security screens).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cards {

    /** A bank the cards can belong to, found by the card number's leading digits. */
    static class Bank {
        final String code;
        final String name;
        final String color;
        final String[] bins;
        final boolean needDebit;

        Bank(String code, String name, String color, boolean needDebit, String... bins) {
            this.code = code;
            this.name = name;
            this.color = color;
            this.needDebit = needDebit;
            this.bins = bins;
        }
    }

    public static class Card {
        public String cardId;
        public String cardNo;
        public String mobile;
        public String name;
        public String idNo;
        public boolean defaultFlag;
        /** While the card waits for its micro-deposit check: the amount deposited, and when. */
        public BigDecimal depositAmount;
        public Date depositTime;
        Bank bank;
    }

    /** A card checked by checkCard.json, waiting for addCard.json with the SMS code. */
    private static class Pending {
        String cardNo;
        String mobile;
        Bank bank;
    }

    static final int DEPOSIT_VALID_DAYS = 3;

    static final Bank[] BANKS = {
        new Bank("ICBC", "工商银行", "C7000B", false, "622202", "621226"),
        new Bank("CCB", "建设银行", "0066B3", false, "621700", "436742"),
        new Bank("ABC", "农业银行", "009176", false, "622848", "103"),
        new Bank("BOC", "中国银行", "A71E32", false, "621661", "456351"),
        new Bank("CMB", "招商银行", "C41230", true, "622588", "621483"),
    };

    private static final SecureRandom random = new SecureRandom();
    private static int nextCardId = 1;
    /** userId -> the account's cards, bound and waiting */
    public static final Map<String, List<Card>> cards = new LinkedHashMap<>();
    private static final Map<String, Pending> pending = new LinkedHashMap<>();

    static void register(Map<String, Backend.Handler> routes, final Store store, final Auth auth) {
        cards.clear();
        pending.clear();
        routes.put("user:member/bank/bankCards.json", c -> Backend.ok(list(c, false)));
        routes.put("user:member/bank/getBankCardsAndOneNets.json", c -> Backend.ok(list(c, false)));
        routes.put("user:member/bank/getNeedVerifyAmtBankList.json", c -> Backend.ok(list(c, true)));
        routes.put("user:member/bank/getName.json", c -> {
            Bank bank = bankOf(c.p("cardNo"));
            return Backend.ok(bank == null ? null : org(bank));
        });
        routes.put("user:member/bank/getOrgs.json", c -> {
            JsonArray orgs = new JsonArray();
            for (Bank bank : BANKS) {
                orgs.add(org(bank));
            }
            JsonObject data = new JsonObject();
            data.add("bankOrgs", orgs);
            data.add("banks", orgs);
            return Backend.ok(data);
        });
        routes.put("user:member/bank/checkCard.json", c -> checkCard(c, store));
        routes.put("user:member/bank/addCard.json", c -> addCard(c, store, auth));
        routes.put("user:member/bank/verifyAmt.json", Cards::verifyAmount);
        routes.put("user:member/bank/setDefaultCard.json", c -> {
            Card card = card(c, c.p("cardId"));
            for (Card other : cards(c)) {
                other.defaultFlag = false;
            }
            card.defaultFlag = true;
            return Backend.ok(null);
        });
        routes.put("user:member/bank/cancelDefaultCard.json", c -> {
            card(c, c.p("cardId")).defaultFlag = false;
            return Backend.ok(null);
        });
        routes.put("user:member/bank/removeCard.json", c -> {
            // the card lists carry the member's OneNet accounts too: those are unbound the same way
            Loan.OneNet oneNet = Loan.oneNet(store, c.user().userId, c.p("cardId"));
            Card card = oneNet == null ? card(c, c.p("cardId")) : null;
            Store.Account a = c.user();
            String password = auth.decryptPassword(c, "tradePassword");
            if (!a.checkTradePassword(password)) {
                throw new Backend.Fail("3101", "交易密码错误");
            }
            if (oneNet != null) {
                Loan.oneNets(store, c.user().userId).remove(oneNet);
            } else {
                cards(c).remove(card);
            }
            return Backend.ok(null);
        });
    }

    /** Binds a card of the bank its number names for an account, as a finished bind leaves it. */
    public static synchronized Card seed(Store.Account a, String cardNo, String mobile) {
        Card card = new Card();
        card.cardId = String.valueOf(nextCardId++);
        card.cardNo = cardNo;
        card.mobile = mobile;
        card.name = a.name;
        card.idNo = a.idNo;
        card.bank = bankOf(cardNo);
        List<Card> list = cards.computeIfAbsent(a.userId, k -> new ArrayList<>());
        list.add(card);
        bound(list, card);
        return card;
    }

    /** The account's bound cards and OneNet accounts, or (waiting) the cards waiting for their micro-deposit check. */
    private static JsonObject list(Backend.Call c, boolean waiting) {
        JsonArray out = new JsonArray();
        for (Card card : cards(c)) {
            if ((card.depositAmount != null) == waiting) {
                out.add(json(card));
            }
        }
        if (!waiting) {
            for (Loan.OneNet o : Loan.oneNets(Backend.store(), c.user().userId)) {
                out.add(Loan.json(o, c.user().name));
            }
        }
        JsonObject data = new JsonObject();
        data.add("bankCards", out);
        return data;
    }

    private static Object checkCard(Backend.Call c, Store store) {
        Store.Account a = c.user();
        String cardNo = c.p("cardNo");
        String mobile = c.p("mobile");
        if (!cardNo.matches("\\d{13,19}")) {
            throw new Backend.Fail("3001", "银行卡号不正确");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Fail("1001", "手机号码格式不正确");
        }
        Bank bank = bank(c.p("orgCode"));
        if (bank == null) {
            throw new Backend.Fail("3002", "暂不支持该银行");
        }
        Bank byNumber = bankOf(cardNo);
        if (byNumber != null && byNumber != bank) {
            throw new Backend.Fail("3003", "银行卡号与开户行不符");
        }
        if (a.isIdentified() && !(a.name.equals(c.p("name")) && a.idNo.equalsIgnoreCase(c.p("idNo")))) {
            throw new Backend.Fail("2005", "只能绑定认证用户本人的银行卡");
        }
        for (Card card : cards(c)) {
            if (card.cardNo.equals(cardNo)) {
                throw new Backend.Fail("3004", "该银行卡已绑定");
            }
        }
        Pending p = new Pending();
        p.cardNo = cardNo;
        p.mobile = mobile;
        p.bank = bank;
        pending.put(a.userId, p);
        store.issueSms(mobile, "bankcard");
        return Backend.ok(new JsonObject());
    }

    private static Object addCard(Backend.Call c, Store store, Auth auth) {
        Store.Account a = c.user();
        Pending p = pending.get(a.userId);
        if (p == null || !p.cardNo.equals(c.p("cardNo")) || !p.mobile.equals(c.p("mobile"))
                || !p.bank.code.equals(c.p("orgCode"))) {
            throw new Backend.Fail("3005", "请先获取短信验证码");
        }
        auth.checkSms(p.mobile, "bankcard", c.p("smsVerifyCode"));
        pending.remove(a.userId);
        if (!a.isIdentified()) {
            // Binding the holder's own card verifies the account's real name.
            a.name = c.p("name");
            a.idNo = c.p("idNo");
        }
        Card card = new Card();
        card.cardId = String.valueOf(nextCardId++);
        card.cardNo = p.cardNo;
        card.mobile = p.mobile;
        card.name = a.name;
        card.idNo = a.idNo;
        card.bank = p.bank;
        if (p.bank.needDebit) {
            card.depositAmount = new BigDecimal(1 + random.nextInt(99)).movePointLeft(2);
            card.depositTime = new Date();
        }
        List<Card> list = cards(c);
        list.add(card);
        if (card.depositAmount == null) {
            bound(list, card);
        }
        JsonObject data = new JsonObject();
        data.addProperty("needVerifyAmt", card.depositAmount != null);
        data.add("bankCard", json(card));
        return Backend.ok(data);
    }

    private static Object verifyAmount(Backend.Call c) {
        Card card = null;
        for (Card each : cards(c)) {
            if (each.cardNo.equals(c.p("bankCardNo")) && each.depositAmount != null) {
                card = each;
            }
        }
        if (card == null) {
            throw new Backend.Fail("3201", "该银行卡无需验证");
        }
        if (System.currentTimeMillis() - card.depositTime.getTime() > DEPOSIT_VALID_DAYS * 86400000L) {
            throw new Backend.Fail("3202", "验证金额已过期，请重新绑卡");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.p("payMoney").trim());
        } catch (NumberFormatException e) {
            throw new Backend.Fail("3203", "验证金额错误");
        }
        if (amount.compareTo(card.depositAmount) != 0) {
            throw new Backend.Fail("3203", "验证金额错误");
        }
        card.depositAmount = null;
        card.depositTime = null;
        bound(cards(c), card);
        return Backend.ok(null);
    }

    /** A card just bound is the default when the account has no other default. */
    private static void bound(List<Card> list, Card card) {
        for (Card other : list) {
            if (other != card && other.defaultFlag) {
                return;
            }
        }
        card.defaultFlag = true;
    }

    private static List<Card> cards(Backend.Call c) {
        return cards.computeIfAbsent(c.user().userId, k -> new ArrayList<>());
    }

    private static Card card(Backend.Call c, String cardId) {
        for (Card card : cards(c)) {
            if (card.cardId.equals(cardId) && card.depositAmount == null) {
                return card;
            }
        }
        throw new Backend.Fail("3102", "银行卡不存在");
    }

    private static Bank bank(String code) {
        for (Bank bank : BANKS) {
            if (bank.code.equals(code)) {
                return bank;
            }
        }
        return null;
    }

    private static Bank bankOf(String cardNo) {
        for (Bank bank : BANKS) {
            for (String bin : bank.bins) {
                if (cardNo.startsWith(bin)) {
                    return bank;
                }
            }
        }
        return null;
    }

    private static JsonObject org(Bank bank) {
        JsonObject o = new JsonObject();
        o.addProperty("bankCode", bank.code);
        o.addProperty("bankName", bank.name);
        o.addProperty("bankImage", Content.picture(96, 96, bank.color));
        o.addProperty("backgroundColor", bank.color);
        o.addProperty("deductionLimit", 50000);
        o.addProperty("dayDeductionLimit", 100000);
        o.addProperty("needDebit", bank.needDebit);
        o.addProperty("bankAuthType", bank.needDebit ? 2 : 1);
        return o;
    }

    private static JsonObject json(Card card) {
        JsonObject o = new JsonObject();
        o.addProperty("cardId", card.cardId);
        o.addProperty("cardNo", card.cardNo);
        o.addProperty("cardType", "1");
        o.addProperty("name", card.name);
        o.addProperty("idNo", card.idNo);
        o.addProperty("cardMobile", card.mobile);
        o.addProperty("cardLength", card.cardNo.length());
        o.addProperty("defaultFlag", card.defaultFlag);
        o.addProperty("autoDeduct", card.defaultFlag);
        o.addProperty("serverDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        if (card.depositTime != null) {
            o.addProperty("payMoneyDate", new SimpleDateFormat("yyyyMMdd").format(card.depositTime));
            o.addProperty("validDay", DEPOSIT_VALID_DAYS);
        }
        o.add("bankOrg", org(card.bank));
        return o;
    }
}
