/*
 * Gson model of one product list page: the total page count and the active products. Each product
 * has an id, title, active and original prices, image URL, purchase note and tags.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class ProductListResponse {
  @SerializedName("totalPages")
  private int totalPages;

  @SerializedName("activeProductList")
  private List<Product> activeProductList;

  public int getTotalPages() {
    return totalPages;
  }

  public List<Product> getActiveProductList() {
    return activeProductList;
  }

  public static class Product {
    @SerializedName("productId")
    private long productId;

    @SerializedName("title")
    private String title;

    /**
     * BigDecimal keeps prices exact, e.g. 0.1 stays 0.1 instead of becoming the nearest double.
     */
    @SerializedName("activePrice")
    private BigDecimal activePrice;

    @SerializedName("originalPrice")
    private BigDecimal originalPrice;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("buyIntroduction")
    private String buyIntroduction;

    @SerializedName("productTagList")
    private List<ProductTag> productTagList;

    public String getBuyIntroduction() {
      return buyIntroduction;
    }

    public long getProductId() {
      return productId;
    }

    public BigDecimal getOriginalPrice() {
      return originalPrice;
    }

    public BigDecimal getActivePrice() {
      return activePrice;
    }

    public String getImgUrl() {
      return imgUrl;
    }

    public String getTitle() {
      return title;
    }

    /**
     * None of the four tag fields has an accessor in this class. Gson fills them by reflection
     * from the JSON keys named in the annotations.
     */
    public static class ProductTag {
      @SerializedName("tagType")
      private String tagType;

      @SerializedName("imgTagUrl")
      private String imgTagUrl;

      @SerializedName("priceTagUrl")
      private String priceTagUrl;

      @SerializedName("priceTagText")
      private String priceTagText;
    }
  }
}
