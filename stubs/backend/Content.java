// Stand-in for the app's backend: the content the tabs load when logged out: banners
// (promote banner/list.json, also the splash config), the home page (promote
// pageContent/homepage.json), the consuming page (buy pageContent/buypage.json) and its hot
// search words (buy goods/getHotSearchWords.json), the credit-life page (loan
// pageContent/loanpage.json). Pages are section lists in SectionListEntity's shape, built at
// start from a small product catalog; the loan result page's banner (0APP_LOAN_SUCCESS_BANNER)
// and the empty coupon and red-packet lists' banners are there from the start too; products have pictures drawn by the banner picture route; tests may change Store.pages, Store.banners, Store.hotWords.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

class Content {

    /** productId, title, keyword, list price, sale price */
    private static final String[][] CATALOG = {
            {"1001", "Apple iPhone 7 32G", "iPhone", "5688.00", "5388.00"},
            {"1002", "华为 P9 全网通 32G", "华为", "3388.00", "3188.00"},
            {"1003", "小米电视3S 48英寸", "小米电视", "3299.00", "2999.00"},
            {"1004", "戴森 V6 手持吸尘器", "戴森", "2990.00", "2490.00"},
            {"1005", "美的 1.5匹变频空调", "空调", "2999.00", "2699.00"},
            {"1006", "联想 小新Air 13 笔记本", "笔记本", "5299.00", "4999.00"},
    };

    static void register(Map<String, Backend.Handler> routes, final Store store) {
        routes.put("promote:banner/list.json", c -> {
            JsonArray banners = new JsonArray();
            for (String id : c.all("bannerIds[]")) {
                if (store.banners.containsKey(id)) {
                    banners.add(store.banners.get(id));
                }
            }
            JsonObject data = new JsonObject();
            data.add("banners", banners);
            return Backend.ok(data);
        });
        // A banner's picture: a plain image of the size asked for (w, h), drawn in the colour asked for (rgb).
        routes.put("promote:banner/image.png", c -> {
            int w = c.p("w").isEmpty() ? 320 : Integer.parseInt(c.p("w"));
            int h = c.p("h").isEmpty() ? 480 : Integer.parseInt(c.p("h"));
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(c.p("rgb").isEmpty() ? 0xFF8800 : Integer.parseInt(c.p("rgb"), 16)));
            g.fillRect(0, 0, w, h);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return new Backend.Raw("image/png", out.toByteArray());
        });
        routes.put("promote:pageContent/homepage.json", c -> page(store, "homepage"));
        routes.put("buy:pageContent/buypage.json", c -> page(store, "buypage"));
        routes.put("loan:pageContent/loanpage.json", c -> page(store, "creditlife"));
        routes.put("buy:goods/getHotSearchWords.json", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("defaultWord", store.defaultHotWord);
            JsonArray words = new JsonArray();
            for (String w : store.hotWords) {
                words.add(w);
            }
            data.add("hotWordList", words);
            return Backend.ok(data);
        });
    }

    /** A picture of the stand-in's own: the banner picture route, w x h, in the colour rgb ("RRGGBB"). */
    static String picture(int w, int h, String rgb) {
        return "http://promote-sit.api.lender-test.example/banner/image.png?w=" + w + "&h=" + h + "&rgb=" + rgb;
    }

    /** The picture of a product, category or message type: a square in a colour of its own id. */
    static String picture(String id) {
        return picture(200, 200, String.format("%06X", id.hashCode() * 0x2F5A17 & 0xFFFFFF));
    }

    private static Object page(Store store, String name) {
        JsonObject data = new JsonObject();
        data.add("sectionList", store.pages.get(name));
        return Backend.ok(data);
    }

    static void seed(Store store) {
        JsonArray home = new JsonArray();
        home.add(section(1, 19, "热门推荐", 0, 3, 12));
        home.add(section(2, 17, "分期好物", 3, 6, 12));
        store.pages.put("homepage", home);
        JsonArray buy = new JsonArray();
        buy.add(section(11, 17, "热销爆款", 0, 3, 12));
        buy.add(section(12, 16, "新品上架", 3, 6, 12));
        store.pages.put("buypage", buy);
        JsonArray life = new JsonArray();
        life.add(section(21, 18, "生活分期", 0, 6, 24));
        store.pages.put("creditlife", life);
        store.addBannerItem("0APP_LOAN_SUCCESS_BANNER", "分期购物",
                "http://promote-sit.api.lender-test.example/banner/image.png?w=750&h=200", "mucfcapp://consuming");
        // the empty coupon and red-packet lists' banners
        store.addBannerItem("0APP_NO_COUPON_BANNER", "领券购物", picture(750, 300, "FF8F00"), "mucfcapp://consuming");
        store.addBannerItem("0APP_NO_RED_PACK_BANNER", "红包购物", picture(750, 300, "D32F2F"), "mucfcapp://consuming");
        store.defaultHotWord = CATALOG[0][2];
        for (String[] p : CATALOG) {
            store.hotWords.add(p[2]);
        }
    }

    /** A section of the given LayoutType with catalog products [from, to), priced over months. */
    private static JsonObject section(long id, int type, String title, int from, int to, int months) {
        JsonObject s = new JsonObject();
        s.addProperty("sectionId", id);
        s.addProperty("channelId", 1);
        s.addProperty("sortedOrder", id);
        s.addProperty("layout", type);
        s.addProperty("type", type);
        s.addProperty("title", title);
        s.addProperty("imgUrl", "");
        s.addProperty("moreLabel", "更多");
        s.addProperty("moreTargetUrl", "mucfcapp://productList");
        JsonArray items = new JsonArray();
        for (int i = from; i < to; i++) {
            String[] p = CATALOG[i];
            JsonObject item = new JsonObject();
            item.addProperty("itemId", id * 100 + i);
            item.addProperty("productId", Long.parseLong(p[0]));
            item.addProperty("sortedOrder", i - from + 1);
            item.addProperty("layout", type);
            item.addProperty("type", type);
            item.addProperty("imgUrl", picture(p[0]));
            item.addProperty("title", p[1]);
            item.addProperty("subTitle", "月供" + monthPay(p[4], months) + "元起");
            item.addProperty("monthCount", months);
            item.addProperty("monthPay", monthPay(p[4], months));
            item.addProperty("originalPrice", p[3]);
            item.addProperty("optimizePrice", p[4]);
            item.addProperty("targetUrl", "mucfcapp://productDetail?productId=" + p[0]);
            items.add(item);
        }
        s.add("items", items);
        return s;
    }

    /** The monthly instalment of price over months, rounded up to the fen. */
    private static String monthPay(String price, int months) {
        return new BigDecimal(price).divide(BigDecimal.valueOf(months), 2, RoundingMode.UP).toPlainString();
    }
}
