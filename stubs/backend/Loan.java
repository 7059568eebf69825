// Stand-in for the app's backend: cash loans and the overpaid balance (loan module), the OneNet
// accounts (user module) and the loan coupons (promote module).
// loan: member/loan/getParams.json (LoanProductBean: isZlEmployee, discountTips, loanType,
//   loanPuroseList, termDayRateMap {period: daily rate in %}, repaymentType {RPT01|RPT17|RPT26: name}),
//   member/loan/calculate.json (CalculateResultBean.calculateResult, a LoanPlanBean: loanNo,
//   cashInstAmt, loanPeriod, repayType, interestRate, totalInterestAmt, totalRepayAmt, firstRepayAmt,
//   awardAmt, repayPlanList [{period, repayDate, repayAmt, repayPrincipalAmt, repayInteAmt, status}]),
//   member/loan/getRepaymentTypeDesc.json (repayInfo [{type, desc}] for repayTypeList[]),
//   member/loan/sendSms.json (a "loan" SMS code to the member's mobile),
//   member/loan/authSmsForNewProcess.json (dynamicCode -> result "0" right, "1" wrong, "2" expired),
//   member/loan/applyForNewProcess.json (LoanApplyResponse: verifyPasswordResult "0" right, "1" wrong,
//   "2" locked after 5 wrong, "3" no trade password; verifySmsResult "0" while the checked SMS code
//   is still good; message, applyResult "0"/"1", bankInfo, senStatus, calculateResult),
//   member/loanOverPayAmt/query.json (CashOverPayBean.cashOverPayAmt),
//   member/loanOverPayAmt/applyForNewProcess.json (cashOverPayAmt, cardId, password: pays it out);
// user: member/hasTradePassword.json (PayPasswordStatus.hasTradePassword, asked before a trade
//   password is typed), member/bank/getOneNets.json (CardListResponse.bankCards: the member's OneNet accounts,
//   cardType "6", as the card lists of Cards carry them too),
//   member/bank/cmb/isSupportOneNet.json (OneNetConfig.isSupportOneNet);
// The plan: a monthly rate of 30 x the daily rate; RPT01 equal instalments, RPT17 equal principal
// with the interest on the whole amount each month, RPT26 interest monthly and the principal at the
// end; a coupon (awardType 1) takes its amount off the first instalment's interest. An applied loan
// uses the member's credit (Credit.Line.used) and adds its instalments to the bills.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Loan {

    /** A plan worked out by calculate.json, kept under its loanNo until it is applied for. */
    public static class Plan {
        public String loanNo;
        public String userId;
        public BigDecimal amount;
        public int periods;
        public String repayType;
        public String awardNo;
        public BigDecimal awardAmt = BigDecimal.ZERO;
        public final List<BigDecimal[]> rows = new ArrayList<>();
        /** Set once the loan is granted, with the card or account it was paid to and the purpose. */
        public String cardId;
        public String purpose;
        public boolean granted;
    }

    /** A OneNet account opened at the bank: it takes loans like a bound card. */
    public static class OneNet {
        public String cardId;
        public String cardNo;
        public String bankName = "招商银行";

        public OneNet(String cardId, String cardNo) {
            this.cardId = cardId;
            this.cardNo = cardNo;
        }
    }

    static final String[][] REPAY_TYPES = {
            {"RPT01", "等额本息", "每月还款金额相同，本金逐月增加、利息逐月减少"},
            {"RPT17", "等本等息", "每月还相同的本金，利息按借款本金每月计收"},
            {"RPT26", "先息后本", "每月只还利息，最后一期归还全部本金"},
    };
    static final String[] PURPOSES = {"日常消费", "装修", "旅游", "教育", "医疗"};
    static final BigDecimal MIN_AMOUNT = new BigDecimal("500");
    static final int PASSWORD_TRIES = 5;

    private final Store store;
    private final Auth auth;

    Loan(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    static void register(Map<String, Backend.Handler> routes, Store store, Auth auth) {
        Loan loan = new Loan(store, auth);
        routes.put("loan:member/loan/getParams.json", loan::params);
        routes.put("loan:member/loan/calculate.json", loan::calculate);
        routes.put("loan:member/loan/getRepaymentTypeDesc.json", loan::repayTypeDesc);
        routes.put("loan:member/loan/sendSms.json", loan::sendSms);
        routes.put("loan:member/loan/authSmsForNewProcess.json", loan::authSms);
        routes.put("loan:member/loan/applyForNewProcess.json", loan::apply);
        routes.put("loan:member/loanOverPayAmt/query.json", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("cashOverPayAmt", Credit.money(Credit.line(store, c.user().userId).overPay));
            return Backend.ok(data);
        });
        routes.put("loan:member/loanOverPayAmt/applyForNewProcess.json", loan::overPayApply);
        routes.put("user:member/bank/getOneNets.json", c -> {
            JsonArray cards = new JsonArray();
            for (OneNet o : oneNets(store, c.user().userId)) {
                cards.add(json(o, c.user().name));
            }
            JsonObject data = new JsonObject();
            data.add("bankCards", cards);
            return Backend.ok(data);
        });
        routes.put("user:member/bank/cmb/isSupportOneNet.json", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("isSupportOneNet", store.supportOneNet);
            return Backend.ok(data);
        });
        routes.put("user:member/hasTradePassword.json", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("hasTradePassword", c.user().tradePasswordHash != null);
            return Backend.ok(data);
        });
    }

    /** The member's OneNet accounts (made empty on first use). */
    public static List<OneNet> oneNets(Store store, String userId) {
        return store.oneNets.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** A OneNet account as the card lists carry it: a card of cardType "6". */
    static JsonObject json(OneNet o, String name) {
        JsonObject card = new JsonObject();
        card.addProperty("cardId", o.cardId);
        card.addProperty("cardNo", o.cardNo);
        card.addProperty("cardType", "6");
        card.addProperty("name", name);
        JsonObject org = new JsonObject();
        org.addProperty("bankName", o.bankName);
        card.add("bankOrg", org);
        return card;
    }

    private Credit.Line grantedLine(Backend.Call c) {
        Credit.Line line = Credit.line(store, c.user().userId);
        if (line.applyStatus != 5) {
            throw new Backend.Fail("3001", "您还没有信用额度，请先申请额度");
        }
        if ("F".equals(line.status)) {
            throw new Backend.Fail("3002", "您的信用额度已冻结，无法借款");
        }
        return line;
    }

    private Object params(Backend.Call c) {
        grantedLine(c);
        JsonObject data = new JsonObject();
        data.addProperty("isZlEmployee", false);
        data.addProperty("discountTips", "");
        data.addProperty("loanType", "0");
        JsonArray purposes = new JsonArray();
        for (String p : PURPOSES) {
            purposes.add(p);
        }
        data.add("loanPuroseList", purposes);
        JsonObject rates = new JsonObject();
        for (Map.Entry<Integer, BigDecimal> r : store.loanRates.entrySet()) {
            rates.addProperty(String.valueOf(r.getKey()), r.getValue().toPlainString());
        }
        data.add("termDayRateMap", rates);
        JsonObject types = new JsonObject();
        for (String[] t : REPAY_TYPES) {
            types.addProperty(t[0], t[1]);
        }
        data.add("repaymentType", types);
        return Backend.ok(data);
    }

    private Object repayTypeDesc(Backend.Call c) {
        JsonArray info = new JsonArray();
        for (String type : c.all("repayTypeList[]")) {
            for (String[] t : REPAY_TYPES) {
                if (t[0].equals(type)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", t[1]);
                    o.addProperty("desc", t[2]);
                    info.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("repayInfo", info);
        return Backend.ok(data);
    }

    private Object calculate(Backend.Call c) {
        Credit.Line line = grantedLine(c);
        Plan plan = plan(c, line);
        store.plans.put(plan.loanNo, plan);
        JsonObject data = new JsonObject();
        data.add("calculateResult", planJson(plan));
        return Backend.ok(data);
    }

    /** Checks the amount, term, repayment type and coupon against the rules and works out the plan. */
    private Plan plan(Backend.Call c, Credit.Line line) {
        BigDecimal amount;
        int periods;
        try {
            amount = new BigDecimal(c.p("cashInstAmt"));
            periods = Integer.parseInt(c.p("loanPeriod"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("3003", "借款金额或期数有误");
        }
        BigDecimal dayRate = store.loanRates.get(periods);
        if (dayRate == null) {
            throw new Backend.Fail("3004", "不支持的借款期数");
        }
        if (amount.compareTo(MIN_AMOUNT) < 0) {
            throw new Backend.Fail("3005", "单笔最低借款金额为500元");
        }
        if (amount.compareTo(line.cashAvailable()) > 0) {
            throw new Backend.Fail("3006", "当前最多可借" + Credit.money(line.cashAvailable()) + "元");
        }
        String repayType = c.p("repayType").isEmpty() ? "RPT17" : c.p("repayType");
        if (!("RPT17".equals(repayType) || ("RPT01".equals(repayType) && periods <= 12)
                || ("RPT26".equals(repayType) && periods > 12))) {
            throw new Backend.Fail("3007", "该期数不支持此还款方式");
        }
        Plan plan = new Plan();
        plan.loanNo = "L" + Store.digits(12);
        plan.userId = c.user().userId;
        plan.amount = amount.setScale(2, RoundingMode.HALF_UP);
        plan.periods = periods;
        plan.repayType = repayType;
        if (!c.p("awardNo").isEmpty()) {
            Coupons.Coupon coupon = coupon(c.user(), c.p("awardNo"), amount);
            plan.awardNo = coupon.awardNo;
            plan.awardAmt = coupon.amount;
        }
        BigDecimal i = dayRate.multiply(new BigDecimal("30")).divide(new BigDecimal("100"), 10, RoundingMode.HALF_UP);
        BigDecimal rest = plan.amount;
        BigDecimal instalment = null;
        if ("RPT01".equals(repayType)) {
            BigDecimal f = BigDecimal.ONE.add(i).pow(periods, MathContext.DECIMAL64);
            instalment = plan.amount.multiply(i).multiply(f).divide(f.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
        }
        for (int k = 1; k <= periods; k++) {
            BigDecimal interest;
            BigDecimal principal;
            if ("RPT01".equals(repayType)) {
                interest = rest.multiply(i).setScale(2, RoundingMode.HALF_UP);
                principal = k == periods ? rest : instalment.subtract(interest);
            } else if ("RPT17".equals(repayType)) {
                interest = plan.amount.multiply(i).setScale(2, RoundingMode.HALF_UP);
                principal = k == periods ? rest : plan.amount.divide(BigDecimal.valueOf(periods), 2, RoundingMode.DOWN);
            } else {
                interest = plan.amount.multiply(i).setScale(2, RoundingMode.HALF_UP);
                principal = k == periods ? rest : BigDecimal.ZERO;
            }
            if (k == 1) {
                BigDecimal off = plan.awardAmt.min(interest);
                plan.awardAmt = off;
                interest = interest.subtract(off);
            }
            rest = rest.subtract(principal);
            plan.rows.add(new BigDecimal[]{principal, interest});
        }
        return plan;
    }

    private static Coupons.Coupon coupon(Store.Account a, String awardNo, BigDecimal amount) {
        long now = System.currentTimeMillis();
        for (Coupons.Coupon coupon : Coupons.coupons.getOrDefault(a.userId, new ArrayList<>())) {
            if (coupon.awardNo.equals(awardNo) && "cash".equals(coupon.kind) && "N".equals(coupon.status(now))
                    && amount.compareTo(coupon.threshold) >= 0) {
                return coupon;
            }
        }
        throw new Backend.Fail("3008", "优惠券不可用");
    }

    private JsonObject planJson(Plan plan) {
        BigDecimal interest = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        for (int k = 0; k < plan.rows.size(); k++) {
            BigDecimal[] row = plan.rows.get(k);
            day.add(Calendar.MONTH, 1);
            JsonObject o = new JsonObject();
            o.addProperty("period", k + 1);
            o.addProperty("repayDate", format.format(day.getTime()));
            o.addProperty("repayPrincipalAmt", Credit.money(row[0]));
            o.addProperty("repayInteAmt", Credit.money(row[1]));
            o.addProperty("repayAmt", Credit.money(row[0].add(row[1])));
            o.addProperty("status", "N");
            list.add(o);
            interest = interest.add(row[1]);
            total = total.add(row[0]).add(row[1]);
        }
        JsonObject o = new JsonObject();
        o.addProperty("loanNo", plan.loanNo);
        o.addProperty("cashInstAmt", Credit.money(plan.amount));
        o.addProperty("loanPeriod", String.valueOf(plan.periods));
        o.addProperty("repayType", plan.repayType);
        o.addProperty("interestRate", store.loanRates.get(plan.periods).toPlainString());
        o.addProperty("totalInterestAmt", Credit.money(interest));
        o.addProperty("totalRepayAmt", Credit.money(total));
        o.addProperty("firstRepayAmt", list.get(0).getAsJsonObject().get("repayAmt").getAsString());
        o.addProperty("firstRepayDate", list.get(0).getAsJsonObject().get("repayDate").getAsString());
        o.addProperty("awardAmt", Credit.money(plan.awardAmt));
        o.add("repayPlanList", list);
        return o;
    }

    private Object sendSms(Backend.Call c) {
        store.issueSms(c.user().mobile, "loan");
        return Backend.ok(null);
    }

    private Object authSms(Backend.Call c) {
        Store.Sms sms = store.lastSms(c.user().mobile, "loan");
        JsonObject data = new JsonObject();
        if (sms == null || sms.used || System.currentTimeMillis() - sms.time > Store.SMS_TTL) {
            data.addProperty("result", "2");
        } else if (!sms.code.equals(c.p("dynamicCode"))) {
            data.addProperty("result", "1");
        } else {
            sms.used = true;
            store.loanSmsChecked.put(c.session().id, System.currentTimeMillis());
            data.addProperty("result", "0");
        }
        return Backend.ok(data);
    }

    /** The trade password check: "0" right, "1" wrong, "2" locked, "3" not set. */
    private String checkTradePassword(Backend.Call c, JsonObject data) {
        Store.Account a = c.user();
        String result;
        if (a.tradePasswordHash == null) {
            result = "3";
            data.addProperty("message", "您还没有设置交易密码");
        } else if (store.tradePasswordFailures.getOrDefault(a.userId, 0) >= PASSWORD_TRIES) {
            result = "2";
            data.addProperty("message", "交易密码错误次数过多，已被锁定，请找回交易密码");
        } else if (!a.checkTradePassword(auth.decryptPassword(c, "password"))) {
            int failures = store.tradePasswordFailures.getOrDefault(a.userId, 0) + 1;
            store.tradePasswordFailures.put(a.userId, failures);
            int left = PASSWORD_TRIES - failures;
            result = left > 0 ? "1" : "2";
            data.addProperty("message", left > 0 ? "交易密码错误，还可以输入" + left + "次"
                    : "交易密码错误次数过多，已被锁定，请找回交易密码");
        } else {
            store.tradePasswordFailures.remove(a.userId);
            result = "0";
        }
        data.addProperty("verifyPasswordResult", result);
        return result;
    }

    private Object apply(Backend.Call c) {
        Credit.Line line = grantedLine(c);
        JsonObject data = new JsonObject();
        if (!"0".equals(checkTradePassword(c, data))) {
            return Backend.ok(data);
        }
        Long checked = store.loanSmsChecked.get(c.session().id);
        boolean smsGood = checked != null && System.currentTimeMillis() - checked <= Store.SMS_TTL;
        data.addProperty("verifySmsResult", smsGood ? "0" : "1");
        if (!smsGood) {
            data.addProperty("message", "验证码已过期，请重新获取");
            return Backend.ok(data);
        }
        store.loanSmsChecked.remove(c.session().id);
        Plan plan = plan(c, line);
        String cardId = c.p("cardId");
        String bank = bankInfo(c.user().userId, cardId);
        plan.cardId = cardId;
        plan.purpose = c.p("loanPurose");
        if (bank == null || plan.purpose.isEmpty()) {
            data.addProperty("applyResult", "1");
            data.addProperty("message", bank == null ? "收款账户不存在" : "请选择借款用途");
            return Backend.ok(data);
        }
        plan.granted = true;
        store.plans.put(plan.loanNo, plan);
        line.used = line.used.add(plan.amount);
        if (plan.awardNo != null) {
            coupon(c.user(), plan.awardNo, plan.amount).used = true;
        }
        for (int k = 0; k < plan.rows.size(); k++) {
            BigDecimal[] row = plan.rows.get(k);
            line.bills.add(new Credit.Bill(Credit.money(row[0].add(row[1])), 30 * (k + 1)));
        }
        JsonObject result = planJson(plan);
        data.addProperty("applyResult", "0");
        data.addProperty("senStatus", false);
        data.addProperty("bankInfo", bank);
        data.addProperty("message", "");
        data.add("calculateResult", result);
        return Backend.ok(data);
    }

    /** The member's OneNet account of this cardId, or null. */
    static OneNet oneNet(Store store, String userId, String cardId) {
        for (OneNet o : oneNets(store, userId)) {
            if (o.cardId.equals(cardId)) {
                return o;
            }
        }
        return null;
    }

    /** "bank name (last four digits)" of the member's OneNet account or bound bank card (Cards), or null. */
    private String bankInfo(String userId, String cardId) {
        OneNet o = oneNet(store, userId, cardId);
        if (o != null) {
            return o.bankName + "(" + o.cardNo.substring(o.cardNo.length() - 4) + ")";
        }
        for (Cards.Card card : Cards.cards.getOrDefault(userId, new ArrayList<>())) {
            if (card.cardId.equals(cardId) && card.depositAmount == null) {
                return card.bank.name + "(" + card.cardNo.substring(card.cardNo.length() - 4) + ")";
            }
        }
        return null;
    }

    private Object overPayApply(Backend.Call c) {
        Credit.Line line = Credit.line(store, c.user().userId);
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.p("cashOverPayAmt"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("3010", "提取金额有误");
        }
        JsonObject check = new JsonObject();
        if (!"0".equals(checkTradePassword(c, check))) {
            throw new Backend.Fail("3011", check.get("message").getAsString());
        }
        if (line.overPay.signum() <= 0 || amount.compareTo(line.overPay) != 0) {
            throw new Backend.Fail("3012", "可提取金额已变化，请刷新后重试");
        }
        if (bankInfo(c.user().userId, c.p("cardId")) == null) {
            throw new Backend.Fail("3013", "收款银行卡不存在");
        }
        line.overPay = BigDecimal.ZERO;
        store.overPayWithdrawals.add(new String[]{c.user().userId, c.p("cardId"), Credit.money(amount)});
        return Backend.ok(new JsonObject());
    }
}
