// Stand-in for the app's backend: coupons and red packets (the promote module's member/coupon and
// member/cashBonus paths) and whether the user has a trade password. State per user, held here.
// - A coupon (CouponInfo's fields): awardNo, awardName, awardAmt (the amount off), awardType "1",
//   awardUnit "元", awardMemo and activationCondition (the threshold "满X元可用"), beginDate,
//   expireDate (ms), status "N" unused / "Y" used / "O" expired (past expireDate while unused).
//   Its kind says where it is usable: cash (a loan), order (goods on installments), repayment,
//   goods (the product detail's awards, optionally one product). An unused one also carries where
//   it is spent, by kind: linkType "app" with a route (the shop for goods and orders, the loan for
//   cash) or "html" with a web page's path (the bill for a repayment).
// - member/coupon/myCoupons.json?status=N|Y|O -> {couponList}
// - usable ones (status N, begun, not expired, amount at or above the threshold):
//   money/usableCoupons.json (cashInstAmt), order/usableCoupons.json (orderAmt),
//   repayment/usableCouponsMulti.json (principalAmtList[] + interestAmtList[] + feeAmtList[]),
//   product/award.json (productId, tranAmt) -> {couponList}, each marked usable
// - member/cashBonus/myCashBonus.json (status N available, YO used or expired) -> {cashBonusList}
//   of RedPacketInfo {awardNo, awardName, awardAmt, awardType, awardUnit, beginDate, expireDate,
//   status, awardStatus "101" withdrawable now / "102" not, activationCondition}; withdrawMyCashBonus.json (awardNo, awardAmt, cardId of one of the user's bank cards
//   (Cards), password: the trade password, "01"-encrypted) pays the packet to the card once, marks
//   it used -> {drawCashVo {awardAmt, bankCardNo (last four digits), drawTime (ms)}}
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Coupons {

    public static class Coupon {
        public String awardNo;
        public String name;
        public String kind;
        public BigDecimal amount;
        public BigDecimal threshold;
        public long beginDate;
        public long expireDate;
        /** goods coupons only: the product it is for, "" any */
        public String productId = "";
        public boolean used;

        String status(long now) {
            return used ? "Y" : now > expireDate ? "O" : "N";
        }
    }

    public static class RedPacket {
        public long awardNo;
        public String name;
        public BigDecimal amount;
        public long beginDate;
        public long expireDate;
        public boolean used;
        /** the bank card it was paid to, once withdrawn */
        public String paidToCard;
    }

    public static final Map<String, List<Coupon>> coupons = new LinkedHashMap<>();
    public static final Map<String, List<RedPacket>> redPackets = new LinkedHashMap<>();
    private static long seq = 880001;
    private static final long DAY = 24 * 3600 * 1000L;

    /** A campaign gives the user a coupon of the kind, valid from yesterday for validDays (negative: expired). */
    public static synchronized Coupon grant(Store.Account a, String kind, String name, String amount, String threshold, int validDays) {
        Coupon c = new Coupon();
        c.awardNo = String.valueOf(seq++);
        c.name = name;
        c.kind = kind;
        c.amount = new BigDecimal(amount);
        c.threshold = new BigDecimal(threshold);
        c.beginDate = System.currentTimeMillis() - DAY - (validDays < 0 ? -validDays * DAY : 0);
        c.expireDate = System.currentTimeMillis() + validDays * DAY;
        coupons.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(c);
        return c;
    }

    /** A campaign gives the user a red packet, valid for validDays (negative: expired). */
    public static synchronized RedPacket grantRedPacket(Store.Account a, String name, String amount, int validDays) {
        RedPacket r = new RedPacket();
        r.awardNo = seq++;
        r.name = name;
        r.amount = new BigDecimal(amount);
        r.beginDate = System.currentTimeMillis() - DAY - (validDays < 0 ? -validDays * DAY : 0);
        r.expireDate = System.currentTimeMillis() + validDays * DAY;
        redPackets.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(r);
        return r;
    }

    static void register(Map<String, Backend.Handler> routes, final Store store, final Auth auth) {
        routes.put("promote:member/coupon/myCoupons.json", c -> {
            long now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            for (Coupon coupon : of(c)) {
                if (c.p("status").isEmpty() || coupon.status(now).equals(c.p("status"))) {
                    list.add(json(coupon, now));
                }
            }
            return couponList(list);
        });
        routes.put("promote:member/coupon/money/usableCoupons.json", c -> usable(c, "cash", amount(c.p("cashInstAmt")), ""));
        routes.put("promote:member/coupon/order/usableCoupons.json", c -> usable(c, "order", amount(c.p("orderAmt")), ""));
        routes.put("promote:member/coupon/product/award.json", c -> usable(c, "goods", amount(c.p("tranAmt")), c.p("productId")));
        routes.put("promote:member/coupon/repayment/usableCouponsMulti.json", c -> {
            BigDecimal total = BigDecimal.ZERO;
            for (String list : new String[]{"principalAmtList[]", "interestAmtList[]", "feeAmtList[]"}) {
                for (String v : c.all(list)) {
                    total = total.add(amount(v));
                }
            }
            return usable(c, "repayment", total, "");
        });
        routes.put("promote:member/cashBonus/myCashBonus.json", c -> {
            long now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            for (RedPacket r : packets(c)) {
                boolean available = !r.used && now <= r.expireDate;
                if ("N".equals(c.p("status")) == available) {
                    list.add(json(r, now));
                }
            }
            JsonObject data = new JsonObject();
            data.add("cashBonusList", list);
            return Backend.ok(data);
        });
        routes.put("promote:member/cashBonus/withdrawMyCashBonus.json", c -> withdraw(c, auth));
    }

    private static BigDecimal amount(String v) {
        try {
            return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw new Backend.Fail("4001", "金额格式不正确");
        }
    }

    private static synchronized List<Coupon> of(Backend.Call c) {
        return new ArrayList<>(coupons.getOrDefault(c.user().userId, new ArrayList<>()));
    }

    private static synchronized List<RedPacket> packets(Backend.Call c) {
        return new ArrayList<>(redPackets.getOrDefault(c.user().userId, new ArrayList<>()));
    }

    private static Object usable(Backend.Call c, String kind, BigDecimal amount, String productId) {
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (Coupon coupon : of(c)) {
            if (coupon.kind.equals(kind) && "N".equals(coupon.status(now)) && now >= coupon.beginDate
                    && amount.compareTo(coupon.threshold) >= 0
                    && (coupon.productId.isEmpty() || coupon.productId.equals(productId))) {
                JsonObject o = json(coupon, now);
                // the list holds only coupons the rule above lets the amount use
                o.addProperty("usable", true);
                list.add(o);
            }
        }
        return couponList(list);
    }

    private static Object couponList(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("couponList", list);
        return Backend.ok(data);
    }

    private static String condition(BigDecimal threshold) {
        return threshold.signum() == 0 ? "无门槛" : "满" + threshold.stripTrailingZeros().toPlainString() + "元可用";
    }

    private static JsonObject json(Coupon c, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("awardNo", c.awardNo);
        o.addProperty("awardName", c.name);
        o.addProperty("aliasName2", c.name);
        o.addProperty("awardAmt", c.amount);
        o.addProperty("awardType", "1");
        o.addProperty("awardUnit", "元");
        o.addProperty("awardMemo", condition(c.threshold));
        o.addProperty("activationCondition", condition(c.threshold));
        o.addProperty("beginDate", c.beginDate);
        o.addProperty("expireDate", c.expireDate);
        o.addProperty("receiveDate", c.beginDate);
        String status = c.status(now);
        o.addProperty("status", status);
        o.addProperty("awardStatus", status);
        if ("N".equals(status)) {
            // where it is spent, from its kind
            boolean repayment = "repayment".equals(c.kind);
            o.addProperty("linkType", repayment ? "html" : "app");
            o.addProperty("url", repayment ? "/modules/muapp/bill/index.html?_hideNav=1" : "cash".equals(c.kind) ? "/borrowCash" : "/consuming");
        }
        return o;
    }

    private static JsonObject json(RedPacket r, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("awardNo", r.awardNo);
        o.addProperty("awardName", r.name);
        o.addProperty("awardAmt", r.amount);
        o.addProperty("awardType", "2");
        o.addProperty("awardUnit", "元");
        o.addProperty("beginDate", r.beginDate);
        o.addProperty("expireDate", r.expireDate);
        o.addProperty("receiveDate", r.beginDate);
        String status = r.used ? "Y" : now > r.expireDate ? "O" : "N";
        o.addProperty("status", status);
        // "101": can be withdrawn now; otherwise the condition says why not
        o.addProperty("awardStatus", "N".equals(status) ? "101" : "102");
        o.addProperty("activationCondition", r.used ? "已提现" : "N".equals(status) ? "可立即提现" : "已过期");
        return o;
    }

    private static Object withdraw(Backend.Call c, Auth auth) {
        Store.Account a = c.user();
        RedPacket packet = null;
        for (RedPacket r : packets(c)) {
            if (String.valueOf(r.awardNo).equals(c.p("awardNo"))) {
                packet = r;
            }
        }
        if (packet == null) {
            throw new Backend.Fail("4002", "红包不存在");
        }
        Cards.Card card = null;
        synchronized (Cards.class) {
            for (Cards.Card k : Cards.cards.getOrDefault(a.userId, new ArrayList<>())) {
                if (k.cardId.equals(c.p("cardId")) && k.depositAmount == null) {
                    card = k;
                }
            }
        }
        if (card == null) {
            throw new Backend.Fail("4003", "请选择提现银行卡");
        }
        PayCode.checkTradePassword(c, auth, "password");
        synchronized (Coupons.class) {
            if (packet.used) {
                throw new Backend.Fail("4004", "红包已提现");
            }
            if (System.currentTimeMillis() > packet.expireDate) {
                throw new Backend.Fail("4005", "红包已过期");
            }
            if (amount(c.p("awardAmt")).compareTo(packet.amount) != 0) {
                throw new Backend.Fail("4006", "提现金额与红包金额不符");
            }
            packet.used = true;
            packet.paidToCard = card.cardId;
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("awardAmt", packet.amount);
        vo.addProperty("bankCardNo", card.cardNo.substring(card.cardNo.length() - 4));
        vo.addProperty("drawTime", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.add("drawCashVo", vo);
        return Backend.ok(data);
    }
}
