/*
 * Shows the stock state on ShopDetailActivity from a stock response. handleStock stores the parsed
 * count on the owner's goodsInfo. It then sets the stock label's text and color and enables or
 * disables installmentBuyButton from that stored value.
 */
package app.core;

import com.zl.fqbao.R;

import org.json.JSONException;
import org.json.JSONObject;

class StockCallback extends TaskUiCallback {
    final ShopDetailActivity owner;

    StockCallback(ShopDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object data) {
        handleStock(activity, (String) data);
    }

    public void handleStock(BaseActivity activity, String result) {
        // A null response, a parse error or a missing stockNum all count as 0 stock.
        if (result != null) {
            int stock = 0;
            try {
                JSONObject data = new JSONObject(result);
                stock = data.optInt("stockNum", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.goodsInfo.setLastModified(stock);
        } else {
            owner.goodsInfo.setLastModified(0);
        }
        // For example, {"stockNum":3} shows 有货 in blue with the button enabled, while 0 shows 无货
        // in red and disables it.
        if (owner.goodsInfo.getLastModified() > 0) {
            owner.locationNumText.setTextColor(owner.getResources().getColor(R.color.blue));
            owner.locationNumText.setText("有货");
            owner.installmentBuyButton.setEnabled(true);
        } else {
            owner.locationNumText.setTextColor(owner.getResources().getColor(R.color.red));
            owner.locationNumText.setText("无货");
            owner.installmentBuyButton.setEnabled(false);
        }
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {
        super.onResponse(activity, error);
    }

    @Override
    public void onError(BaseActivity activity, Throwable error) {
        super.onError(activity, error);
    }

}
