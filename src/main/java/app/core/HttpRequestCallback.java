/*
 * Turns the result of an HTTP request into a JSON reply to the JavaScript callback named by
 * callbackId. On success, a body that parses as JSON with a "ret" of "0" is first reported to
 * ListenerRegistry; then the status code and raw body are sent as OK. A failure sends errCode and
 * errMsg as ERROR. If building a reply fails, plugin.jsonError answers instead.
 */
package app.core;

import com.obverix.muna.httprequest.plugin.HttpRequestPlugin;

import org.json.JSONException;
import org.json.JSONObject;

	public class HttpRequestCallback extends TypedCallback<String> {

		final HttpRequestPlugin plugin;
		final PluginContext webView;
		final String callbackId;
		final String url;
		final PairList cacheListener;

		public HttpRequestCallback(HttpRequestPlugin plugin, PluginContext webView, String callbackId, String url, PairList cacheListener) {
			super();
			this.plugin = plugin;
			this.webView = webView;
			this.callbackId = callbackId;
			this.url = url;
			this.cacheListener = cacheListener;
		}

		@Override
		public void onSuccess(int code, String response) {
			handleResponse(code, (String) response);
		}

		@Override
		public void onFailure(int errCode, String errMsg, Throwable e) {
			try {
				JSONObject result = new JSONObject();
				result.put("errCode", errCode);
				result.put("errMsg", errMsg);
				JsResult.sendJson(webView, callbackId, result, JsResult.ERROR, false);
			} catch (JSONException ex) {
				plugin.jsonError(webView, callbackId);
			}
		}

		public void handleResponse(int code, String response) {
			try {
				// 解析返回的result
				JSONObject resultObj = new JSONObject(response);
				String recode = resultObj.optString("ret");
				if(null != recode && "0".equals(recode)){
					ListenerRegistry.getInstance().reportEvent(response, url, cacheListener);
				}
			} catch (JSONException e) {
				Logger2.verbose("HttpRequestPlugin", "url:" + url + ", result is not json!", e);
			}
			try {
				JSONObject result = new JSONObject();
				result.put("code", code);
				result.put("response", response);
				JsResult.sendJson(webView, callbackId, result, JsResult.OK, false);
			} catch (JSONException ex) {
				plugin.jsonError(webView, callbackId);
			}
		}
	}
