/*
 * Entry points for product data. fetchProducts and fetchProductInfo each start a background task
 * that reports to a TaskUiCallback. parseProductList turns a JSON string holding a
 * simpleProductList array into SaleInfo objects. The three methods share no state.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductApi {
  public static void fetchProducts(BaseActivity activity, String flag, String type, TaskUiCallback<String> callback) {
    ParentHolder holder = new ParentHolder(activity, callback, flag, type);
    holder.start();
  }

  /**
   * Returns null, not an empty list, when simpleProductList is missing or empty or the JSON can't
   * be parsed, so callers must check for null. Missing keys in an item become empty strings
   * through optString.
   */
  public static List<SaleInfo> parseProductList(String jsonString) {
    try {
      JSONObject root = new JSONObject(jsonString);
      JSONArray items = root.optJSONArray("simpleProductList");
      if (items == null || items.length() == 0) {
        return null;
      }
      List<SaleInfo> productList = new ArrayList<SaleInfo>();
      SaleInfo binitem = null;
      int i = 0;
      for (; i < items.length(); i++) {
        binitem = new SaleInfo();
        JSONObject item = items.optJSONObject(i);
        binitem.setSaleId(item.optString("productId"));
        binitem.setSaleImgPath(item.optString("imgUrl"));
        binitem.setSaleMonthPay(item.optString("monthPay"));
        binitem.setSaleMonths(item.optString("monthCount"));
        binitem.setOriginalPrice(item.optString("originalPrice"));
        binitem.setSalePrice(item.optString("optimizePrice"));
        binitem.setSaleTitle(item.optString("title"));
        binitem.setSaleSlogan(item.optString("subTitle"));
        binitem.setSaleStatus(item.optString("saleStatus"));

        JSONArray labels = item.optJSONArray("productTagList");
        // setSaleLabels is called only when productTagList has entries. If every tag is filtered
        // out, the product gets an empty list.
        if ((labels != null) && (labels.length() > 0)) {
          List<String> labelList = new ArrayList<String>();
          int j = 0;
          for (; j < labels.length(); j++) {
            JSONObject obj = labels.optJSONObject(j);
            // Only tags whose tagType reads as "1" are kept, and optString also turns a numeric 1
            // into "1". For tags [{tagType:1, priceTagText:"Hot"}, {tagType:2,
            // priceTagText:"New"}] the labels are ["Hot"].
            if ("1".equals(obj.optString("tagType"))) {
              labelList.add(obj.optString("priceTagText"));
            }
          }
          binitem.setSaleLabels(labelList);
        }
        productList.add(binitem);
      }
      return productList;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static void fetchProductInfo(BaseActivity activity, String id, String type, TaskUiCallback<ActivityAreaResponse> callback) {
    // The task's constructor takes type before id, the reverse of this method's parameters.
    ActivityAreaTask task = new ActivityAreaTask(activity, callback, type, id);
    task.start();
  }
}
