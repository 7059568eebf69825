/*
 * Gson model for one home page section. It holds a title, a layout code, a type, an id, a sort
 * order, a list of SectionItemBean entries, and a label and target for a "more" link.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeSectionBean {
  @SerializedName("title")
  private String   title;
  @SerializedName("layout")
  private int      layout;
  @SerializedName("type")
  private String   type;
  @SerializedName("sectionId")
  private long     sectionId;
  @SerializedName("sortedOrder")
  private long     sortedOrder;
  @SerializedName("items")
  private ArrayList<SectionItemBean> items = new ArrayList<SectionItemBean>();
  
  /**
   * The JSON key must stay exactly moreTagetUrl for this value to map.
   */
  @SerializedName("moreTagetUrl")
  private String moreTargetUrl;
  
  @SerializedName("moreLabel")
  private String moreLabel;
  
}
