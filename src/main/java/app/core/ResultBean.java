/*
 * Gson model that holds the single result string of a response.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class ResultBean {
  @SerializedName("result")
  private String result;

  public String getResult() {
    return this.result;
  }
}
