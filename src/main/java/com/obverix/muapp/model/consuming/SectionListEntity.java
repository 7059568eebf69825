/*
 * Gson model of one page section and its items, filled from server JSON by the SerializedName
 * keys. A section exposes its title, image, height and a "more" link, and its raw type goes
 * through LayoutType so callers only see known codes. Each SectionItem carries product pricing and
 * builds display strings for installments, monthly pay and prices, and items can nest their own
 * item lists. Both classes supply the target URL and product id that WebRequest asks for.
 */
package com.obverix.muapp.model.consuming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.core.StringUtils;
import app.core.WebRequest;

public class SectionListEntity extends WebRequest {

    @SerializedName("sectionId")
    private long sectionId;
    @SerializedName("channelId")
    private long channelId;
    @SerializedName("moreTargetUrl")
    private String moreTargetUrl;
    @SerializedName("sortedOrder")
    private long sortedOrder;
    @SerializedName("layout")
    private int layout;
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("height")
    private float height;
    @SerializedName("moreLabel")
    private String moreLabel;
    @SerializedName("appVersion")
    private Object appVersion;
    @SerializedName("pageId")
    private int pageId;
    @SerializedName("items")
    private ArrayList<SectionItem> items;

    /**
     * The only setter here, so callers can replace the height read from JSON.
     */
    public void setHeight(float height) {
        this.height = height;
    }

    public int getType() {
        // Normalizes the raw code: 1 to 20 come back unchanged and anything else becomes 20
        // (UNDEFINE). For example, 7 gives 7, while 0 and 25 both give 20.
        return LayoutType.fromType(type).getType();
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMoreLabel() {
        return moreLabel;
    }

    public String getMoreTargetUrl() {
        return moreTargetUrl;
    }

    public float getHeight() {
        return height;
    }

    public ArrayList<SectionItem> getItems() {
        return items;
    }

    @Override
    public String getTargetUrl() {
        // A section's target is its "more" link.
        return moreTargetUrl;
    }

    @Override
    public long getProductId() {
        // Sections carry no product, so 0 is returned.
        return 0;
    }

    /**
     * Codes 1 to 21 name layouts, but MAX_TYPE only marks the upper bound and fromType never
     * returns it.
     */
    public enum LayoutType {
        BANNER(1),
        QUICKLIST(2),
        CATAGORY(3),
        MULTI_TAB(4),
        FLEX_AREA(5),
        FLEX_AREA_TYPE_ONE(6),
        FLEX_AREA_TYPE_TWO(7),
        FLEX_AREA_TYPE_THREE(8),
        FLEX_AREA_TYPE_FOUR(9),
        ZL_TOP_NEWS(10),
        PROMOTE_TWOIMG(11),
        FLEX_AREA_TYPE_FREE(12),
        FLEX_AREA_TYPE_OPERATIONS(13),
        FLEX_AREA_TYPE_PROMOTE(14),
        FLEX_AREA_TYPE_SPECAIL(15),
        FLEX_AREA_TYPE_NEW(16),
        FLEX_AREA_TYPE_HOT(17),
        FLEX_AREA_TYPE_SPECAIL_CREDIT(18),
        COMMON(19),
        UNDEFINE(20),
        MAX_TYPE(21);

        private final int type;

        LayoutType(final int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static LayoutType fromType(int type) {
            // Codes at or above MAX_TYPE, including 21 itself, are turned away before the scan.
            if (type >= MAX_TYPE.getType()) {
                return UNDEFINE;
            }
            for (LayoutType layoutType : LayoutType.values()) {
                if (layoutType.getType() == type) {
                    return layoutType;
                }
            }
            // Reached for zero, negative or otherwise unmatched codes.
            return UNDEFINE;
        }
    }

    /**
     * One entry of a section; its own items field lets an entry hold child entries of the same
     * shape.
     */
    public static class SectionItem extends WebRequest {
        @SerializedName("itemId")
        private long itemId;
        @SerializedName("productId")
        private long productId;
        @SerializedName("sortedOrder")
        private long sortedOrder;
        @SerializedName("layout")
        private int layout;
        @SerializedName("type")
        private int type;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("title")
        private String title;
        @SerializedName("subTitle")
        private String subTitle;
        @SerializedName("proportion")
        private float proportion;
        @SerializedName("monthCount")
        private int monthCount;
        @SerializedName("monthPay")
        private String monthPay;
        @SerializedName("originalPrice")
        private String originalPrice;
        @SerializedName("optimizePrice")
        private String optimizePrice;
        @SerializedName("items")
        private ArrayList<SectionItem> items;
        @SerializedName("targetUrl")
        private String targetUrl;
        @SerializedName("parentId")
        private long parentId;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getMonthCount() {
            return monthCount;
        }

        public String getMonthPay() {

            return monthPay;
        }

        public String getOptimizePrice() {
            return optimizePrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getInstallmentText() {
            // Appends the period suffix to the count, so 12 gives "12期". A count missing from the
            // JSON stays 0 and gives "0期".
            return getMonthCount() + "期";
        }

        public String getMonthPayText() {
            // With no monthly pay only the label is shown; otherwise the value is appended, so
            // "300" gives "月供300".
            if (StringUtils.isEmpty(getMonthPay())) {
                return "月供";
            } else {
                return "月供" + getMonthPay();
            }
        }

        public String getOptimizePriceText() {
            // Prefixes the price with a currency sign, so "99" gives "￥99", and an empty price
            // shows nothing.
            if (StringUtils.isEmpty(getOptimizePrice())) {
                return "";
            } else {
                return "￥" + getOptimizePrice();
            }
        }

        public String getOriginalPriceText() {
            // Returns "" whenever StringUtils.isEmpty reports the price empty, and otherwise the
            // raw text with no currency sign.
            if (StringUtils.isEmpty(getOriginalPrice())) {
                return "";
            } else {
                return getOriginalPrice();
            }
        }

        public ArrayList<SectionItem> getItems() {
            return items;
        }

        @Override
        public String getTargetUrl() {
            return targetUrl;
        }

        @Override
        public long getProductId() {
            // Items report the product id from JSON, unlike sections, which report 0.
            return productId;
        }
    }

}
