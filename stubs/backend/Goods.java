// Stand-in for the app's backend: the goods side of the buy module, over a small catalogue of its
// own (CATEGORIES, PRODUCTS below; product ids 1001-1006 are the ones Content's pages show).
// - goods/categoryInfo.json (parentId, type 0 first level / 1 second level with its third level):
//   {categoryInfos:[{categoryId, categoryName, categoryList:[{categoryId, categoryName, imgUrl}]}]}
// - goods/getAssociation.json (input): {association:[titles and keywords starting with or holding it]}
// - goods/searchGoodsByCondition.json (fuzzyName, categoryId, merchant, minPrice, maxPrice,
//   filterList "id;id;", sortList "default|price:ASC|DESC", page, pageSize):
//   {totalPages, activeProductList:[{productId, title, activePrice, originalPrice, imgUrl,
//   buyIntroduction, productTagList:[{tagType, priceTagText}]}]}
// - goods/getSearchFilter.json: {searchFilter:[{filterId, filterName}]};
//   goods/getSelectableMerchant.json: {selectableMerchant:[{merchantId, merchantName}]}
// - activeProductDetail.json (productId): the detail ShopDetailActivity parses (goodsName,
//   needNum, stockNum, provinceId, provinceName, cityId, cityName (the delivery place, named from
//   area.json), shareUrl, isCanShare, activeProduct{activeProductId, productId, subtitle,
//   productTagList, goods{goodsName, productIntroduction, goodsPrice, originalPrice, merchantId,
//   merchantName, productImgs, defaultSku, hasSpecification, productSpecs{"id,name":[{specOptionId,
//   specOptionValue, default}]}, skus[{skuId, productId, unitPrice, originalPrice, skuOption}]}}}
// - queryProductStock.json (skuId, areaId): {stockNum} of that sku in that area (Store-free state:
//   STOCK below, changed by tests through setStock)
// - pageContent/promotion/activityArea.json (activityId): {activeAreaVo:{activityAreaId,
//   activityAreaTitle, activityAreaSubTitle, activityAreaCategoryList[3]}}, titled by the area's type;
//   pageContent/promotion/areaCategory/products.json (activityId, areaId): {simpleProductList:[...]}
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Goods {

    /** categoryId, parentId ("" for the first level), name */
    static final String[][] CATEGORIES = {
            {"1", "", "手机数码"}, {"2", "", "家用电器"}, {"3", "", "电脑办公"},
            {"11", "1", "手机"}, {"111", "11", "智能手机"},
            {"21", "2", "大家电"}, {"211", "21", "电视"}, {"212", "21", "空调"},
            {"22", "2", "生活电器"}, {"221", "22", "吸尘器"},
            {"31", "3", "电脑"}, {"311", "31", "笔记本"},
    };

    /** filterId -> name; a product's filters are listed with it */
    static final String[][] FILTERS = {{"1", "免息分期"}, {"2", "包邮"}, {"3", "自营"}};
    static final String[][] MERCHANTS = {{"1", "招联自营"}, {"2", "数码专营店"}, {"3", "家电旗舰店"}};

    /** productId, title, keyword, categoryId, merchantId, price, list price, filters, sales rank */
    static final String[][] PRODUCTS = {
            {"1001", "Apple iPhone 7 32G", "iPhone", "111", "2", "5388.00", "5688.00", "1;2", "1"},
            {"1002", "华为 P9 全网通 32G", "华为", "111", "2", "3188.00", "3388.00", "2", "3"},
            {"1003", "小米电视3S 48英寸", "小米电视", "211", "3", "2999.00", "3299.00", "1;3", "2"},
            {"1004", "戴森 V6 手持吸尘器", "戴森", "221", "3", "2490.00", "2990.00", "2;3", "5"},
            {"1005", "美的 1.5匹变频空调", "空调", "212", "1", "2699.00", "2999.00", "1;2;3", "4"},
            {"1006", "联想 小新Air 13 笔记本", "笔记本", "311", "1", "4999.00", "5299.00", "3", "6"},
    };

    /** Each product has two colours (spec 1) and two capacities (spec 2): skuId = productId * 10 + n. */
    static final String[][] SPECS = {{"11", "银色"}, {"12", "黑色"}, {"21", "标准版"}, {"22", "高配版"}};

    /** activityAreaId, activityAreaType, and the title and subtitle of that type (JumpRouter's names) */
    static final String[][] AREAS = {{"7", "freeCredit", "今日免息", "免息"}, {"8", "downPrice", "超值降价", "降价"}};

    /** The district of area.json whose province and city the detail delivers to (Beijing, code 110000) */
    static final String DELIVERY_DISTRICT = "110101";

    /** skuId -> areaId -> stock; an area not listed holds DEFAULT_STOCK */
    private static final Map<String, Map<String, Integer>> STOCK = new HashMap<>();
    static final int DEFAULT_STOCK = 20;

    public static synchronized void setStock(String skuId, String areaId, int stock) {
        STOCK.computeIfAbsent(skuId, k -> new HashMap<>()).put(areaId, stock);
    }

    static synchronized int stock(String skuId, String areaId) {
        Map<String, Integer> areas = STOCK.get(skuId);
        return areas == null || !areas.containsKey(areaId) ? DEFAULT_STOCK : areas.get(areaId);
    }

    static String[] product(String id) {
        for (String[] p : PRODUCTS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    static void register(Map<String, Backend.Handler> routes, final Store store) {
        routes.put("buy:goods/categoryInfo.json", Goods::categoryInfo);
        routes.put("buy:goods/getAssociation.json", c -> {
            String input = c.p("input").trim().toLowerCase();
            JsonArray words = new JsonArray();
            if (!input.isEmpty()) {
                for (String[] p : PRODUCTS) {
                    for (String w : new String[]{p[2], p[1]}) {
                        if (w.toLowerCase().contains(input) && !words.contains(new com.google.gson.JsonPrimitive(w))) {
                            words.add(w);
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("association", words);
            return Backend.ok(data);
        });
        routes.put("buy:goods/searchGoodsByCondition.json", Goods::search);
        routes.put("buy:goods/getSearchFilter.json", c -> {
            JsonObject data = new JsonObject();
            data.add("searchFilter", Backend.pairs(FILTERS, "filterId", "filterName"));
            return Backend.ok(data);
        });
        routes.put("buy:goods/getSelectableMerchant.json", c -> {
            JsonObject data = new JsonObject();
            data.add("selectableMerchant", Backend.pairs(MERCHANTS, "merchantId", "merchantName"));
            return Backend.ok(data);
        });
        routes.put("buy:activeProductDetail.json", c -> {
            String[] p = product(c.p("productId"));
            if (p == null) {
                throw new Backend.Fail("2001", "商品不存在");
            }
            return Backend.ok(detail(p));
        });
        routes.put("buy:queryProductStock.json", c -> {
            String sku = c.p("skuId");
            String[] p = sku.length() > 1 ? product(sku.substring(0, sku.length() - 1)) : null;
            if (p == null) {
                throw new Backend.Fail("2001", "商品不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("skuId", sku);
            data.addProperty("areaId", c.p("areaId"));
            data.addProperty("stockNum", stock(sku, c.p("areaId")));
            return Backend.ok(data);
        });
        routes.put("buy:pageContent/promotion/activityArea.json", c -> {
            String[] type = Arrays.stream(AREAS).filter(a -> a[0].equals(c.p("activityId"))).findFirst()
                    .orElseThrow(() -> new Backend.Fail("2001", "活动不存在"));
            JsonObject area = new JsonObject();
            area.addProperty("activityAreaId", c.p("activityId"));
            area.addProperty("activityAreaTitle", type[2]);
            area.addProperty("activityAreaSubTitle", type[3]);
            JsonArray list = new JsonArray();
            for (int i = 0; i < 3; i++) {
                String[] cat = CATEGORIES[i];
                JsonObject ac = new JsonObject();
                ac.addProperty("activityAreaId", c.p("activityId"));
                ac.addProperty("areaCategoryId", cat[0]);
                ac.addProperty("areaCategoryTitle", cat[2]);
                ac.addProperty("areaCategorySubTitle", type[3] + "专区");
                ac.addProperty("sortOrder", i + 1);
                list.add(ac);
            }
            area.add("activityAreaCategoryList", list);
            JsonObject data = new JsonObject();
            data.add("activeAreaVo", area);
            return Backend.ok(data);
        });
        // the interest-free products of a first-level category
        routes.put("buy:pageContent/promotion/areaCategory/products.json", c -> {
            JsonArray list = new JsonArray();
            for (String[] p : PRODUCTS) {
                if (under(p[3], c.p("areaId")) && Arrays.asList(p[7].split(";")).contains("1")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("productId", p[0]);
                    item.addProperty("imgUrl", Content.picture(p[0]));
                    item.addProperty("title", p[1]);
                    item.addProperty("subTitle", "12期免息");
                    item.addProperty("monthCount", "12");
                    item.addProperty("monthPay", new BigDecimal(p[5]).divide(BigDecimal.valueOf(12), 2, RoundingMode.UP).toPlainString());
                    item.addProperty("originalPrice", p[6]);
                    item.addProperty("optimizePrice", p[5]);
                    item.addProperty("saleStatus", "1");
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("simpleProductList", list);
            return Backend.ok(data);
        });
    }

    private static String parent(String categoryId) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(categoryId)) {
                return c[1];
            }
        }
        return "";
    }

    /** Whether category id is ancestor (or the same) of category leaf. */
    static boolean under(String leaf, String id) {
        for (String c = leaf; !c.isEmpty(); c = parent(c)) {
            if (c.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static Object categoryInfo(Backend.Call c) {
        String parentId = c.p("parentId");
        JsonArray infos = new JsonArray();
        for (String[] cat : CATEGORIES) {
            if (!cat[1].equals(parentId)) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("categoryId", cat[0]);
            info.addProperty("categoryName", cat[2]);
            if ("1".equals(c.p("type"))) {
                JsonArray children = new JsonArray();
                for (String[] child : CATEGORIES) {
                    if (child[1].equals(cat[0])) {
                        JsonObject item = new JsonObject();
                        item.addProperty("categoryId", Long.parseLong(child[0]));
                        item.addProperty("categoryName", child[2]);
                        item.addProperty("imgUrl", Content.picture(child[0]));
                        children.add(item);
                    }
                }
                info.add("categoryList", children);
            }
            infos.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("categoryInfos", infos);
        return Backend.ok(data);
    }

    private static Object search(Backend.Call c) {
        String name = c.p("fuzzyName").trim().toLowerCase();
        List<String> filters = new ArrayList<>();
        for (String f : c.p("filterList").split(";")) {
            if (!f.isEmpty()) {
                filters.add(f);
            }
        }
        BigDecimal min = c.p("minPrice").isEmpty() ? null : new BigDecimal(c.p("minPrice"));
        BigDecimal max = c.p("maxPrice").isEmpty() ? null : new BigDecimal(c.p("maxPrice"));
        List<String[]> hits = new ArrayList<>();
        for (String[] p : PRODUCTS) {
            BigDecimal price = new BigDecimal(p[5]);
            if ((name.isEmpty() || p[1].toLowerCase().contains(name) || p[2].toLowerCase().contains(name))
                    && (c.p("categoryId").isEmpty() || under(p[3], c.p("categoryId")))
                    && (c.p("merchant").isEmpty() || p[4].equals(c.p("merchant")))
                    && (min == null || price.compareTo(min) >= 0)
                    && (max == null || price.compareTo(max) <= 0)
                    && Arrays.asList(p[7].split(";")).containsAll(filters)) {
                hits.add(p);
            }
        }
        String[] sort = c.p("sortList").isEmpty() ? new String[]{"default", "DESC"} : c.p("sortList").split(":");
        // composite: best-selling (sales rank 1) first when DESC
        Comparator<String[]> order = "price".equals(sort[0])
                ? Comparator.comparing((String[] p) -> new BigDecimal(p[5]))
                : Comparator.comparing((String[] p) -> -Integer.parseInt(p[8]));
        if ("DESC".equals(sort.length > 1 ? sort[1] : "DESC")) {
            order = order.reversed();
        }
        hits.sort(order);
        int size = c.p("pageSize").isEmpty() ? 16 : Integer.parseInt(c.p("pageSize"));
        int page = c.p("page").isEmpty() ? 1 : Integer.parseInt(c.p("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            String[] p = hits.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("productId", Long.parseLong(p[0]));
            o.addProperty("title", p[1]);
            o.addProperty("activePrice", new BigDecimal(p[5]));
            o.addProperty("originalPrice", new BigDecimal(p[6]));
            o.addProperty("imgUrl", Content.picture(p[0]));
            o.addProperty("buyIntroduction", "月供" + new BigDecimal(p[5]).divide(BigDecimal.valueOf(12), 2, RoundingMode.UP) + "元起");
            o.add("productTagList", tags(p));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPages", (hits.size() + size - 1) / size);
        data.add("activeProductList", list);
        return Backend.ok(data);
    }

    private static JsonArray tags(String[] p) {
        JsonArray tags = new JsonArray();
        for (String f : p[7].split(";")) {
            for (String[] filter : FILTERS) {
                if (filter[0].equals(f)) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("tagType", "1".equals(f) ? 1 : 3);
                    tag.addProperty("priceTagText", filter[1]);
                    tag.addProperty("imgTagUrl", "");
                    tag.addProperty("priceTagUrl", "");
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    private static JsonObject detail(String[] p) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsName", p[1]);
        goods.addProperty("productIntroduction", p[1] + "，支持分期");
        goods.addProperty("productId", Long.parseLong(p[0]));
        goods.addProperty("categoryId", Long.parseLong(p[3]));
        goods.addProperty("goodsPicUrl", "");
        goods.addProperty("goodsPrice", new BigDecimal(p[5]));
        goods.addProperty("originalPrice", new BigDecimal(p[6]));
        goods.addProperty("merchantId", Long.parseLong(p[4]));
        for (String[] m : MERCHANTS) {
            if (m[0].equals(p[4])) {
                goods.addProperty("merchantName", m[1]);
            }
        }
        goods.add("productImgs", new JsonArray());
        goods.addProperty("defaultSku", Long.parseLong(p[0] + "1"));
        goods.addProperty("hasSpecification", true);
        JsonObject specs = new JsonObject();
        specs.add("1,颜色", options(0));
        specs.add("2,版本", options(2));
        goods.add("productSpecs", specs);
        JsonArray skus = new JsonArray();
        BigDecimal price = new BigDecimal(p[5]);
        int n = 1;
        for (int colour = 0; colour < 2; colour++) {
            for (int version = 2; version < 4; version++) {
                JsonObject sku = new JsonObject();
                sku.addProperty("skuId", p[0] + n);
                sku.addProperty("productId", p[0]);
                // the higher version costs 500 more
                BigDecimal skuPrice = version == 3 ? price.add(BigDecimal.valueOf(500)) : price;
                sku.addProperty("unitPrice", skuPrice.toPlainString());
                sku.addProperty("originalPrice", skuPrice.add(new BigDecimal(p[6]).subtract(price)).toPlainString());
                sku.addProperty("skuOption", "1:" + SPECS[colour][0] + ";2:" + SPECS[version][0]);
                sku.addProperty("skuName", p[1] + " " + SPECS[colour][1] + " " + SPECS[version][1]);
                skus.add(sku);
                n++;
            }
        }
        goods.add("skus", skus);
        JsonObject active = new JsonObject();
        active.addProperty("activeProductId", Long.parseLong(p[0]));
        active.addProperty("categoryId", Long.parseLong(p[3]));
        active.addProperty("productId", Long.parseLong(p[0]));
        active.addProperty("introductUrl", "");
        active.addProperty("subtitle", "月供" + price.divide(BigDecimal.valueOf(12), 2, RoundingMode.UP) + "元起");
        active.add("productTagList", tags(p));
        active.add("goods", goods);
        JsonObject data = new JsonObject();
        data.addProperty("goodsName", p[1]);
        data.addProperty("needNum", 1);
        data.addProperty("needRecipients", 1);
        String[][] region = Addresses.region(DELIVERY_DISTRICT);
        data.addProperty("provinceId", Long.parseLong(region[0][0]));
        data.addProperty("provinceName", region[0][1]);
        data.addProperty("cityId", Long.parseLong(region[1][0]));
        data.addProperty("cityName", region[1][1]);
        data.addProperty("stockNum", stock(p[0] + "1", region[1][0]));
        data.addProperty("shareUrl", "http://buy-sit.api.lender-test.example/share/" + p[0]);
        data.addProperty("isCanShare", true);
        data.add("activeProduct", active);
        return data;
    }

    private static JsonArray options(int from) {
        JsonArray list = new JsonArray();
        for (int i = from; i < from + 2; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("specOptionId", Long.parseLong(SPECS[i][0]));
            o.addProperty("specOptionValue", SPECS[i][1]);
            o.addProperty("default", i == from);
            list.add(o);
        }
        return list;
    }
}
