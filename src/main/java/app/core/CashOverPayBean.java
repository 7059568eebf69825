/*
 * Gson model that holds the cashOverPayAmt field of a JSON response as a string.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class CashOverPayBean {
  @SerializedName("cashOverPayAmt")
  private String cashOverPayAmount;

  public String getCashOverPayAmount() {
    return this.cashOverPayAmount;
  }
}
