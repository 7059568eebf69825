/*
 * Exposes face liveness detection to JavaScript. startDetect asks for camera and storage
 * permissions and hands the rest of the launch to a task object that holds the plugin, handler and
 * callback id. handleResult turns the detection activity's result code and LivenessResult extra
 * into a JSON object sent back under the same callback id. On success this includes the captured
 * image as Base64; on failure it includes a mapped error code and message.
 */
package com.obverix.muna.biodetector.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import app.core.ResultHandler;
import app.core.JsErrorPlugin;
import app.core.FileUtils3;
import app.core.LivenessResult;
import app.core.Logger2;
import app.core.PermissionHelper;
import app.core.PluginContext;
import app.core.JsResult;
import app.core.StartBioDetectTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BioDetectorPlugin extends JsErrorPlugin {

	private static final String TAG = "BioDetectorPlugin";

	private static final int REQUEST_LIVE_DETECTION = 31;

	/**
	 * 人脸图像采集
	 *
	 * @param args [callbackId]
	 */

	public void startDetect(PluginContext pluginCallback, JSONArray args) {
		ResultHandler handler = pluginCallback.getHandler2();
		// optString returns an empty string when no callback id is given, so replies would then go
		// to an empty id.
		final String callbackId = args.optString(0);
		Logger2.debug(TAG,"startDetect:"+args.toString());
		Activity activity = pluginCallback.getActivity();
		// Both camera and external storage permission are requested together; detection runs
		// through the task given here.
		PermissionHelper.request(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},new StartBioDetectTask(this, handler, pluginCallback, callbackId, activity));
	}

	/**
	 * Result code 1 means success and 2 means failure; any other code, such as a cancelled
	 * activity, is reported as an unknown error.
	 */
	public final void handleResult(PluginContext pluginCallback, String callbackId, int resultCode, Intent intent) throws JSONException {
		JSONObject jsonResult = new JSONObject();
		switch (resultCode) {
			case 1: // detection succeeded
				LivenessResult livenessResult = (LivenessResult) intent.getSerializableExtra("live_detection_result");
				// A success without a result object or image path is still reported to JavaScript
				// as an error.
				if (livenessResult == null || TextUtils.isEmpty(livenessResult.getImagePath())) {
					jsonResult.put("errCode", ErrorCode.UNKNOWN.getCode());
					jsonResult.put("errMsg", ErrorCode.UNKNOWN.getMsg());
					JsResult.sendJson(pluginCallback, callbackId, jsonResult, JsResult.ERROR, false);
				} else {
					// The image may be null when the file cannot be read; the path is still
					// returned alongside it.
					String image = getImageBase64(livenessResult.getImagePath());
					jsonResult.put("image", image);
					jsonResult.put("imagePath", livenessResult.getImagePath());
					jsonResult.put("faceSdkVersion", "1.3.9");
					JsResult.sendJson(pluginCallback, callbackId, jsonResult, JsResult.OK, false);
				}
				break;
			case 2: // detection failed
				livenessResult = (LivenessResult) intent.getSerializableExtra("live_detection_result");
				int errCode = livenessResult.getErrorCode();
				String msg = livenessResult.getErrorMessage();
				putError(errCode, msg, jsonResult);
				JsResult.sendJson(pluginCallback, callbackId, jsonResult, JsResult.ERROR, false);
				break;
			default:
				jsonResult.put("errCode", ErrorCode.UNKNOWN.getCode());
				jsonResult.put("errMsg", ErrorCode.UNKNOWN.getMsg());
				JsResult.sendJson(pluginCallback, callbackId, jsonResult, JsResult.ERROR, false);
				break;
		}
	}

	/**
	 * Maps detector error codes to codes for JavaScript: 1 becomes the user-cancel code, 2 becomes
	 * 10 and 4 becomes 11, both keeping the detector's message. Any other value becomes the
	 * unknown error.
	 */
	private void putError(int errCode, String msg, JSONObject jsonResult) throws JSONException {
		switch (errCode) {
			case 1:
				jsonResult.put("errCode", ErrorCode.USER_CANCEL.getCode());
				jsonResult.put("errMsg", ErrorCode.USER_CANCEL.getMsg());
				break;
			case 2:
				jsonResult.put("errCode", 10);
				jsonResult.put("errMsg", msg);
				break;
			case 4:
				jsonResult.put("errCode", 11);
				jsonResult.put("errMsg", msg);
				break;
			default:
				jsonResult.put("errCode", ErrorCode.UNKNOWN.getCode());
				jsonResult.put("errMsg", ErrorCode.UNKNOWN.getMsg());
				break;
		}
	}

	private String getImageBase64(String imagePath) {
		if (TextUtils.isEmpty(imagePath)) {
			return null;
		}
		String image = null;
		byte[] imgBytes = FileUtils3.readBytes(imagePath);
		if (imgBytes != null) {
			// Base64.DEFAULT wraps its output with line breaks, so callers receive multi-line
			// text.
			image = Base64.encodeToString(imgBytes, Base64.DEFAULT);
		}
		return image;
	}
}
