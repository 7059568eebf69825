// Stand-in for the app's backend: the offline side of the order module (credit life).
// - The pay code, per user (member/ paths, so a session is needed):
//   member/order/queryPayCodeStatus.json -> {switchCode "0" on / "1" off}; managePayCode.json
//   (switchCode) turns it on or off; getPayCode.json (imei, token) issues a fresh 18-digit code
//   {payCode, token} (the last one issued replaces the earlier ones; needs the switch on);
//   queryCBSSOrderNo.json (token) -> {orderNo, token}: orderNo is set once a merchant has charged
//   the code (pay(), the merchant's till), "" before. Before the code is turned on, the app checks
//   the trade password: user member/tradePassword/change/verify.json (password RSA-encrypted as
//   Auth decrypts it, passwordEncryptType "01").
// - Offline merchants: offline/merchant/merchantList.json (classifyId the scene: "decorate" or
//   "60" medical beauty, cityId a city id or name, gpsAvailable "1" every city) -> {merchants:[
//   {merchantId, merchantName, merchantLogo, scenceCode, merchantRealName, merchantAddr, applyNum,
//   merchantTags, merchantDetail{homeTitle, subTitle, merchantDesc, isMultipleApply, isFavourable}}]};
//   offline/merchant/availableCity.json (classifyId) -> {locateCity, availableCity:[{cityId, city}]}.
// - The user's offline credit and orders: apply member/credits/offline/detail.json (merchantId,
//   scenceCode, creditLifeType) -> {credits:[{creditsName, totalCredits, availableCredits (the
//   total less the scene's orders), creditsType, creditsStatus}], applyUrl};
//   order member/offline/orderlist.json (merchantId, or classifyId) -> {paidOrderList,
//   unpaidOrderList} of PayOrder {orderId, merchantId, merchantName, proName, productDesc,
//   receiveTotalAmount, orderStatus 0 unpaid / 1 paid, orderStatusDesc, confirmQrCode, isTempOrder
//   "Y" for a temp order, and an unpaid one its orderPayUrl, the pay entrance page under the web host}.
//   The medical-beauty scene: apply member/credits/offline/maxAvailableCredit.json (scenceCode
//   XF_HOSPITAL_BEAUTY) -> {maxAvailableCredit (left), hasCreditsLimit, hasPreCreditsLimit,
//   applyUrl, accountNo}. The contract-phone scene ("cucc"): order member/order/queryUsableCredit.json -> {creditVo
//   {creditLimit (left), applyUrl, linkUrl, contractUrl, moreText, moreUrl}};
//   queryOrderByStatus.json -> {paidOrderList, unpaidOrderList} of OrderItem {imageUrl, title,
//   productName, productDesc, num, totalPrice, detailUrl}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayCode {

    static class Code {
        String payCode;
        String token;
        String orderNo = "";
    }

    /** userId -> whether the pay code is on */
    private static final Map<String, Boolean> switches = new HashMap<>();
    /** userId -> the last code issued */
    private static final Map<String, Code> codes = new HashMap<>();
    private static long orderSeq = 20261216000100L;

    /** merchantId, name, scene (classifyId), cityId, city, address */
    static final String[][] MERCHANTS = {
            {"501", "东易日盛装饰", "decorate", "440300", "深圳", "南山区科技园"},
            {"502", "业之峰装饰", "decorate", "110100", "北京", "朝阳区建国路"},
            {"601", "美莱医疗美容", "60", "440300", "深圳", "福田区深南大道"},
            {"602", "华韩整形", "60", "110100", "北京", "海淀区中关村"},
            {"603", "艺星医疗美容", "60", "440300", "深圳", "罗湖区人民南路"},
            {"701", "联通营业厅", "cucc", "440300", "深圳", "福田区华强北"},
    };

    /** An offline order a merchant placed for a user. */
    public static class Order {
        public String orderId;
        public String merchantId;
        public String proName;
        public BigDecimal amount;
        public boolean paid;
        /** a temp order, which the user confirms through its QR code first */
        public boolean temp;
    }

    /** userId -> scene -> the offline credit line granted */
    private static final Map<String, Map<String, BigDecimal>> credits = new HashMap<>();
    /** userId -> the user's offline orders */
    private static final Map<String, List<Order>> orders = new HashMap<>();

    /** The user's credit line for a scene ("decorate", "60"), as an approved application grants it. */
    public static synchronized void grantCredit(Store.Account a, String scene, String total) {
        credits.computeIfAbsent(a.userId, k -> new HashMap<>()).put(scene, new BigDecimal(total));
    }

    /** A merchant places an order for the user (paid: the user has paid it). */
    public static synchronized Order order(Store.Account a, String merchantId, String proName, String amount, boolean paid) {
        Order o = new Order();
        o.orderId = String.valueOf(orderSeq++);
        o.merchantId = merchantId;
        o.proName = proName;
        o.amount = new BigDecimal(amount);
        o.paid = paid;
        orders.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(o);
        return o;
    }

    /** The credit line left in a scene after its orders, or null when none was granted. */
    private static synchronized BigDecimal creditLeft(Store.Account a, String scene) {
        BigDecimal total = credits.getOrDefault(a.userId, new HashMap<>()).get(scene);
        if (total == null) {
            return null;
        }
        for (Order o : orders.getOrDefault(a.userId, new ArrayList<>())) {
            if (sceneOf(o.merchantId).equals(scene)) {
                total = total.subtract(o.amount);
            }
        }
        return total;
    }

    private static String sceneOf(String merchantId) {
        for (String[] m : MERCHANTS) {
            if (m[0].equals(merchantId)) {
                return m[2];
            }
        }
        return "";
    }

    /**
     * A merchant's till charging the code a customer shows: the pay code, once charged, has an
     * order the app's status poll finds. Returns the order number, or null for an unknown code.
     */
    public static synchronized String pay(String payCode) {
        for (Code c : codes.values()) {
            if (c.payCode.equals(payCode) && c.orderNo.isEmpty()) {
                c.orderNo = String.valueOf(orderSeq++);
                return c.orderNo;
            }
        }
        return null;
    }

    /** The pay code last issued to the user, or null. */
    public static synchronized String issued(String userId) {
        Code c = codes.get(userId);
        return c == null ? null : c.payCode;
    }

    /** The trade password (sent encrypted as param) checked against the user's. */
    static void checkTradePassword(Backend.Call c, Auth auth, String param) {
        Store.Account a = c.user();
        String password = auth.decryptPassword(c, param);
        if (a.tradePasswordHash == null) {
            throw new Backend.Fail("1101", "您尚未设置交易密码");
        }
        if (!a.checkTradePassword(password)) {
            throw new Backend.Fail("1102", "交易密码错误");
        }
    }

    public static synchronized boolean isOn(String userId) {
        return Boolean.TRUE.equals(switches.get(userId));
    }

    static void register(Map<String, Backend.Handler> routes, final Store store, final Auth auth) {
        routes.put("order:member/order/queryPayCodeStatus.json", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("switchCode", isOn(c.user().userId) ? "0" : "1");
            return Backend.ok(data);
        });
        routes.put("order:member/order/managePayCode.json", c -> {
            String code = c.p("switchCode");
            if (!"0".equals(code) && !"1".equals(code)) {
                throw new Backend.Fail("3001", "switchCode参数错误");
            }
            synchronized (PayCode.class) {
                switches.put(c.user().userId, "0".equals(code));
                if ("1".equals(code)) {
                    codes.remove(c.user().userId);
                }
            }
            return Backend.ok(null);
        });
        routes.put("order:member/order/getPayCode.json", c -> {
            if (!isOn(c.user().userId)) {
                throw new Backend.Fail("3002", "付款码未开通");
            }
            Code code = new Code();
            code.payCode = "28" + Store.digits(16);
            code.token = Store.randomHex(8);
            synchronized (PayCode.class) {
                codes.put(c.user().userId, code);
            }
            JsonObject data = new JsonObject();
            data.addProperty("payCode", code.payCode);
            data.addProperty("token", code.token);
            return Backend.ok(data);
        });
        routes.put("order:member/order/queryCBSSOrderNo.json", c -> {
            Code code;
            synchronized (PayCode.class) {
                code = codes.get(c.user().userId);
            }
            if (code == null || !code.token.equals(c.p("token"))) {
                throw new Backend.Fail("3003", "付款码已失效");
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", code.orderNo);
            data.addProperty("token", code.token);
            return Backend.ok(data);
        });
        // the trade password check that comes before the pay code is turned on is the security
        // centre's user:member/tradePassword/change/verify.json (Security), with checkTradePassword
        routes.put("order:offline/merchant/merchantList.json", c -> {
            JsonArray list = new JsonArray();
            for (String[] m : MERCHANTS) {
                // cityId names the city by id or name; gpsAvailable "1" asks for every city
                if (m[2].equals(c.p("classifyId"))
                        && ("1".equals(c.p("gpsAvailable")) || c.p("cityId").isEmpty()
                        || m[3].equals(c.p("cityId")) || m[4].equals(c.p("cityId")))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("merchantId", m[0]);
                    o.addProperty("merchantName", m[1]);
                    o.addProperty("merchantRealName", m[1]);
                    o.addProperty("merchantLogo", "");
                    o.addProperty("scenceCode", m[2]);
                    o.addProperty("merchantAddr", m[4] + m[5]);
                    o.addProperty("applyNum", "0");
                    o.add("merchantTags", new JsonArray());
                    JsonObject detail = new JsonObject();
                    detail.addProperty("homeTitle", m[1]);
                    detail.addProperty("subTitle", m[4]);
                    detail.addProperty("merIntroduceLogo", "");
                    detail.addProperty("merchantDesc", m[4] + m[5]);
                    detail.addProperty("isMultipleApply", "N");
                    detail.addProperty("isFavourable", "N");
                    o.add("merchantDetail", detail);
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("merchants", list);
            return Backend.ok(data);
        });
        // the user's credit for the merchant's scene: what is left after the scene's orders
        routes.put("apply:member/credits/offline/detail.json", c -> {
            String scene = sceneOf(c.p("merchantId"));
            JsonArray list = new JsonArray();
            BigDecimal left = creditLeft(c.user(), scene);
            if (left != null) {
                JsonObject credit = new JsonObject();
                credit.addProperty("creditsName", "线下分期额度");
                credit.addProperty("creditsType", c.p("creditLifeType"));
                credit.addProperty("creditsStatus", "N");
                credit.addProperty("totalCredits", credits.get(c.user().userId).get(scene).toPlainString());
                credit.addProperty("availableCredits", left.toPlainString());
                list.add(credit);
            }
            JsonObject data = new JsonObject();
            data.add("credits", list);
            data.addProperty("applyUrl", "http://apply-sit.api.lender-test.example/offline/apply.html?merchantId=" + c.p("merchantId"));
            return Backend.ok(data);
        });
        // the user's orders at a merchant (merchantId) or in a scene (classifyId), unpaid and paid
        routes.put("order:member/offline/orderlist.json", c -> {
            JsonArray paid = new JsonArray();
            JsonArray unpaid = new JsonArray();
            synchronized (PayCode.class) {
                for (Order o : orders.getOrDefault(c.user().userId, new ArrayList<>())) {
                    if (o.merchantId.equals(c.p("merchantId")) || sceneOf(o.merchantId).equals(c.p("classifyId"))) {
                        JsonObject j = new JsonObject();
                        j.addProperty("orderId", o.orderId);
                        j.addProperty("merchantId", o.merchantId);
                        for (String[] m : MERCHANTS) {
                            if (m[0].equals(o.merchantId)) {
                                j.addProperty("merchantName", m[1]);
                            }
                        }
                        j.addProperty("proName", o.proName);
                        j.addProperty("productDesc", o.proName);
                        j.addProperty("productImgUrl", "");
                        j.addProperty("receiveTotalAmount", o.amount.toPlainString());
                        j.addProperty("orderStatus", o.paid ? 1 : 0);
                        j.addProperty("orderStatusDesc", o.paid ? "已付款" : "待付款");
                        j.addProperty("confirmQrCode", o.orderId);
                        j.addProperty("isTempOrder", o.temp ? "Y" : "N");
                        if (!o.paid) {
                            j.addProperty("orderPayUrl", Credit.webHost(c)
                                    + "modules/muapp/consuming/placeAnOrder/pay_entrance.html?_hideNav=1&orderId=" + o.orderId);
                        }
                        (o.paid ? paid : unpaid).add(j);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("paidOrderList", paid);
            data.add("unpaidOrderList", unpaid);
            return Backend.ok(data);
        });
        // the medical-beauty scene's credit left (scenceCode XF_HOSPITAL_BEAUTY: merchants of classify "60")
        routes.put("apply:member/credits/offline/maxAvailableCredit.json", c -> {
            BigDecimal left = creditLeft(c.user(), "XF_HOSPITAL_BEAUTY".equals(c.p("scenceCode")) ? "60" : c.p("scenceCode"));
            JsonObject data = new JsonObject();
            data.addProperty("hasCreditsLimit", left != null ? "Y" : "N");
            data.addProperty("hasPreCreditsLimit", left != null ? "Y" : "N");
            if (left != null) {
                data.addProperty("maxAvailableCredit", left.toPlainString());
            }
            data.addProperty("applyUrl", "http://apply-sit.api.lender-test.example/yimei/apply.html");
            data.addProperty("accountNo", c.user().userId);
            return Backend.ok(data);
        });
        // the contract-phone scene: its credit left and its orders as OrderItem
        routes.put("order:member/order/queryUsableCredit.json", c -> {
            BigDecimal left = creditLeft(c.user(), "cucc");
            JsonObject vo = new JsonObject();
            if (left != null) {
                vo.addProperty("creditLimit", left.toPlainString());
            }
            vo.addProperty("applyUrl", "http://apply-sit.api.lender-test.example/cucc/apply.html");
            vo.addProperty("linkUrl", "http://buy-sit.api.lender-test.example/cucc/market.html");
            vo.addProperty("contractUrl", "http://buy-sit.api.lender-test.example/cucc/contract.html");
            vo.addProperty("moreText", "");
            vo.addProperty("moreUrl", "");
            JsonObject data = new JsonObject();
            data.add("creditVo", vo);
            return Backend.ok(data);
        });
        routes.put("order:member/order/queryOrderByStatus.json", c -> {
            JsonArray paid = new JsonArray();
            JsonArray unpaid = new JsonArray();
            synchronized (PayCode.class) {
                for (Order o : orders.getOrDefault(c.user().userId, new ArrayList<>())) {
                    if (sceneOf(o.merchantId).equals("cucc")) {
                        JsonObject j = new JsonObject();
                        j.addProperty("imageUrl", "");
                        j.addProperty("title", o.proName);
                        j.addProperty("productName", o.proName);
                        j.addProperty("productDesc", o.paid ? "已付款" : "待付款");
                        j.addProperty("num", 1);
                        j.addProperty("totalPrice", o.amount.toPlainString());
                        j.addProperty("detailUrl", "http://buy-sit.api.lender-test.example/cucc/order.html?orderId=" + o.orderId);
                        (o.paid ? paid : unpaid).add(j);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("paidOrderList", paid);
            data.add("unpaidOrderList", unpaid);
            return Backend.ok(data);
        });
        routes.put("order:offline/merchant/availableCity.json", c -> {
            JsonArray cities = new JsonArray();
            for (String[] m : MERCHANTS) {
                JsonObject city = new JsonObject();
                city.addProperty("cityId", m[3]);
                city.addProperty("city", m[4]);
                if (m[2].equals(c.p("classifyId")) && !cities.contains(city)) {
                    cities.add(city);
                }
            }
            JsonObject data = new JsonObject();
            data.add("availableCity", cities);
            if (cities.size() > 0) {
                data.add("locateCity", cities.get(0));
            }
            return Backend.ok(data);
        });
    }
}
