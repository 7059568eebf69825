/*
 * Gson model for one entry in a home section. It holds display fields, a target URL, ordering and
 * layout values, and nested child entries of the same type.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SectionItemBean {
  @SerializedName("type")
  private int    type;
  @SerializedName("title")
  private String title;
  @SerializedName("imgUrl")
  private String imgUrl;
  @SerializedName("targetUrl")
  private String targetUrl;
  @SerializedName("id")
  private int    id;
  /**
   * The JSON key must stay exactly parntId for this value to map.
   */
  @SerializedName("parntId")
  private long   parentId;
  @SerializedName("sortedOrder")
  private long   sortedOrder;
  @SerializedName("items")
  private ArrayList<SectionItemBean> items = new ArrayList<SectionItemBean>();

  @SerializedName("layout")
  private int layout;

  @SerializedName("proportion")
  private int proportion;

}
