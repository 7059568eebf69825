/*
 * Gson model of the merchant reply: a list of merchants, each an id and a name.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantResponse {
  /**
   * The JSON key is the singular selectableMerchant. The list is null if the key is absent.
   */
  @SerializedName("selectableMerchant")
  private List<Merchant> selectableMerchants;

  public List<Merchant> getSelectableMerchants() {
    return selectableMerchants;
  }

  public static class Merchant {
    @SerializedName("merchantId")
    private int merchantId;

    @SerializedName("merchantName")
    private String merchantName;

    public int getMerchantId() {
      return merchantId;
    }

    public void setMerchantId(int merchantId) {
      this.merchantId = merchantId;
    }

    public String getMerchantName() {
      return merchantName;
    }

    public void setMerchantName(String merchantName) {
      this.merchantName = merchantName;
    }
  }

}
