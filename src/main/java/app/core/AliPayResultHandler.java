/*
 * Receives Alipay payment outcomes as Handler messages and returns them to the page that started
 * the payment. A message with what 1 carries a raw result string. AliPayResult splits it into
 * result and status, which are sent back as JSON under the stored order id. A message with what 2
 * only shows a toast on the plugin's activity, and other codes are ignored.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obverix.muapp.ui.lending.plugin.AliPayPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayResultHandler extends Handler {
	final AliPayPlugin plugin;
	final PluginContext payer;
	final String orderId;

	public AliPayResultHandler(AliPayPlugin aliPayPlugin, PluginContext payerContext, String orderNo) {
		plugin = aliPayPlugin;
		payer = payerContext;
		orderId = orderNo;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				AliPayResult result = new AliPayResult((String) msg.obj);
				String resultInfo = result.getResult();
				String resultStatus = result.getResultStatus();
				JSONObject jo = new JSONObject();
				try {
					jo.put("result", resultInfo);
					jo.put("resultStatus", resultStatus);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The reply always goes out with OK status whatever resultStatus holds, so the
				// page must read resultStatus to tell a paid order from a failed one.
				JsResult.sendJson(payer, orderId, jo, JsResult.OK, false);

				Logger2.debug("ALIre==", (String) msg.obj);
				Logger2.debug("ALI==", jo.toString());

				break;
			case 2:
				Toast.makeText(plugin.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}

}
