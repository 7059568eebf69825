// Stand-in for the app's backend: a member's credit and what the home tab shows of it.
// apply module: member/credits/summary.json and member/credits/detail.json (CreditData, CreditList:
//   credits [{creditsCode C11 total | C12 cash | C20 special, creditsType, creditsStatus Y active |
//   N not active | F frozen, totalCredits, availableCredits, creditsName}], plus applyInfo in the
//   summary), member/apply/applyInfo.json (ApplyInfoHolder: applyInfo {applyStatus, an ApplyState
//   value; title, message, url, buttonText, hideButton, cycleValue});
// bill module: member/bill/nearBillsTotalAmount.json (RepayAmountInfo: merged, mergedAmount,
//   pendingAmount: the bills due within 7 days; more than one is merged);
// promote module: member/coupon/myCouponsNum.json (CouponCountInfo.unusedCount for status "N");
// mgr module: client/notice/query.json (UpdateInfo2.content: the notice, once for each user or session);
// user module: member/popupMessage/loginAction.json (DialogMsgInfo.popupMessage {title, content,
//   leftButtonName, leftButtonUrl, rightButtonName, rightButtonUrl}: each queued message once).
// State: Store.credit (userId -> Line), Store.notice. Loans (Loan) use and lower the lines.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Credit {

    /** A member's credit lines, application, bills and queued pop-up messages. */
    public static class Line {
        /** ApplyState value: 1 not applied, 2 applying, 3 checking, 4 refill, 5 success, 6 reapply, 7 failed. */
        public int applyStatus = 1;
        /** C11: Y active, F frozen. */
        public String status = "Y";
        public BigDecimal total = BigDecimal.ZERO;
        public BigDecimal used = BigDecimal.ZERO;
        /** C12, the part of the total that may be borrowed as cash. */
        public BigDecimal cashTotal = BigDecimal.ZERO;
        public final List<Special> specials = new ArrayList<>();
        public final List<Bill> bills = new ArrayList<>();
        /** Money paid in beyond what was due, waiting to be withdrawn. */
        public BigDecimal overPay = BigDecimal.ZERO;
        public final List<JsonObject> popups = new ArrayList<>();

        public BigDecimal available() {
            return total.subtract(used).max(BigDecimal.ZERO);
        }

        public BigDecimal cashAvailable() {
            return cashTotal.subtract(used).max(BigDecimal.ZERO).min(available());
        }

        /** Grants the line: the application succeeds with this total, of which cash may be borrowed. */
        public Line grant(String total, String cash) {
            applyStatus = 5;
            this.total = new BigDecimal(total);
            this.cashTotal = new BigDecimal(cash);
            return this;
        }

        public void addPopup(String title, String content, String left, String right, String rightUrl) {
            JsonObject p = new JsonObject();
            p.addProperty("title", title);
            p.addProperty("content", content);
            p.addProperty("leftButtonName", left);
            p.addProperty("leftButtonUrl", "");
            p.addProperty("rightButtonName", right);
            p.addProperty("rightButtonUrl", rightUrl);
            popups.add(p);
        }
    }

    /** A special credit (C20) for one kind of purchase. */
    public static class Special {
        public String name;
        public String type;
        public String status = "Y";
        public BigDecimal total;
        public BigDecimal available;

        public Special(String name, String type, String total, String available) {
            this.name = name;
            this.type = type;
            this.total = new BigDecimal(total);
            this.available = new BigDecimal(available);
        }
    }

    /** An instalment due in dueDays days (negative: overdue). */
    public static class Bill {
        public BigDecimal amount;
        public int dueDays;

        public Bill(String amount, int dueDays) {
            this.amount = new BigDecimal(amount);
            this.dueDays = dueDays;
        }
    }

    private static final String[][] APPLY_TEXTS = {
            // status, title, message, button, page, hide button
            {"2", "额度申请中", "您的额度申请尚未完成", "继续申请", "modules/muapp/apply/entrance.html?_hideNav=1&sceneType=5", ""},
            {"3", "额度审核中", "额度申请审核中，请耐心等待", "查看进度", "", "1"},
            {"4", "补充资料", "请补充资料以完成额度申请", "补充资料", "modules/muapp/apply/image.html?_hideNav=1", ""},
            {"6", "重新申请", "您可以重新申请额度", "重新申请", "modules/muapp/apply/pre_apply.html?_hideNav=1&sceneType=1", ""},
            {"7", "申请未通过", "很抱歉，您的额度申请未通过", "", "", "1"},
    };

    static void register(Map<String, Backend.Handler> routes, final Store store) {
        routes.put("apply:member/credits/summary.json", c -> {
            Line line = line(store, c.user().userId);
            JsonObject data = credits(line);
            if (line.applyStatus != 5) {
                data.add("applyInfo", applyInfo(c, line));
            }
            return Backend.ok(data);
        });
        routes.put("apply:member/credits/detail.json", c -> Backend.ok(credits(line(store, c.user().userId))));
        routes.put("apply:member/apply/applyInfo.json", c -> {
            JsonObject data = new JsonObject();
            data.add("applyInfo", applyInfo(c, line(store, c.user().userId)));
            return Backend.ok(data);
        });
        routes.put("bill:member/bill/nearBillsTotalAmount.json", c -> {
            BigDecimal sum = BigDecimal.ZERO;
            int count = 0;
            for (Bill b : line(store, c.user().userId).bills) {
                if (b.dueDays <= 7) {
                    sum = sum.add(b.amount);
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("merged", count > 1);
            data.addProperty(count > 1 ? "mergedAmount" : "pendingAmount", money(sum));
            return Backend.ok(data);
        });
        routes.put("promote:member/coupon/myCouponsNum.json", c -> {
            long now = System.currentTimeMillis();
            int unused = 0;
            for (Coupons.Coupon coupon : Coupons.coupons.getOrDefault(c.user().userId, new ArrayList<>())) {
                if ("N".equals(coupon.status(now))) {
                    unused++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("unusedCount", "N".equals(c.p("status")) ? unused : 0);
            return Backend.ok(data);
        });
        routes.put("mgr:client/notice/query.json", c -> {
            JsonObject data = new JsonObject();
            String reader = c.user() != null ? c.user().userId : c.session().id;
            if (store.notice != null && store.noticeRead.add(reader)) {
                data.addProperty("content", store.notice);
            }
            return Backend.ok(data);
        });
        routes.put("user:member/popupMessage/loginAction.json", c -> {
            List<JsonObject> popups = line(store, c.user().userId).popups;
            JsonObject data = new JsonObject();
            if (!popups.isEmpty()) {
                data.add("popupMessage", popups.remove(0));
            }
            return Backend.ok(data);
        });
    }

    /** The member's line, made (not applied) on first use. */
    public static Line line(Store store, String userId) {
        Line line = store.credit.get(userId);
        if (line == null) {
            line = new Line();
            store.credit.put(userId, line);
        }
        return line;
    }

    private static JsonObject credits(Line line) {
        JsonArray credits = new JsonArray();
        if (line.applyStatus == 5) {
            credits.add(item("C11", "Y", line.status, line.total, line.available(), "信用额度"));
            credits.add(item("C12", "Y", line.status, line.cashTotal.min(line.total), line.cashAvailable(), "取现额度"));
            for (Special s : line.specials) {
                credits.add(item("C20", s.type, s.status, s.total, s.available, s.name));
            }
        }
        JsonObject data = new JsonObject();
        data.add("credits", credits);
        return data;
    }

    private static JsonObject item(String code, String type, String status, BigDecimal total, BigDecimal available, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("creditsCode", code);
        o.addProperty("creditsType", type);
        o.addProperty("creditsStatus", status);
        o.addProperty("totalCredits", total.setScale(2, BigDecimal.ROUND_HALF_UP));
        o.addProperty("availableCredits", available.setScale(2, BigDecimal.ROUND_HALF_UP));
        o.addProperty("creditsName", name);
        return o;
    }

    private static JsonObject applyInfo(Backend.Call c, Line line) {
        JsonObject info = new JsonObject();
        info.addProperty("applyStatus", String.valueOf(line.applyStatus));
        String page = "modules/muapp/apply/entrance.html?_hideNav=1&sceneType=5";
        for (String[] t : APPLY_TEXTS) {
            if (t[0].equals(String.valueOf(line.applyStatus))) {
                info.addProperty("title", t[1]);
                info.addProperty("message", t[2]);
                info.addProperty("buttonText", t[3]);
                info.addProperty("hideButton", !t[5].isEmpty());
                page = t[4];
            }
        }
        info.addProperty("url", page.isEmpty() ? "" : webHost(c) + page);
        info.addProperty("cycleValue", "1");
        return info;
    }

    /** The H5 host of the environment the request came to (ApiUrls' webHost). */
    static String webHost(Backend.Call c) {
        String first = c.host.contains(".") ? c.host.substring(0, c.host.indexOf('.')) : c.host;
        String env = first.contains("-") ? first.substring(first.indexOf('-') + 1) : "st";
        return "http://m-zl-" + env + ".lender-test.example/";
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
