/*
 * Lets JavaScript take a photo from the camera or pick one from the album. takePhoto first
 * requests camera and storage permission and passes the arguments on to a callback, which goes on
 * to takePhotoImpl. takePhotoImpl launches the chosen source and registers a handler for the
 * activity result. getImageBase64 compresses the chosen file at the requested quality and returns
 * its bytes as Base64.
 */
package com.obverix.muna.camera.plugin;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import app.core.ActivityResultHandler3;
import app.core.ResultHandler;
import app.core.CameraHelper;
import app.core.JsErrorPlugin;
import app.core.FileUtils3;
import app.core.ImageCompressor;
import app.core.PermissionHelper;
import app.core.PluginContext;
import app.core.ActivityResultEvent;
import app.core.TakePhotoCallback;
import app.core.TakePhotoPermissionCallback;

import org.json.JSONArray;

public class CameraPlugin extends JsErrorPlugin {
	private static final int CAMERA = 0; // Take picture from camera
	private static final int ALBUM = 1; // Choose image from picture library
	private static final int ALL = 2;

	/**
	 * Take a picture with the camera or retrieve a picture from the library.
	 *
	 * @param args (callbackId, sourceType, quality)
	 *             callbackId: 回调ID
	 *             sourceType: the source of the picture (camera or album)
	 *             quality:  Passed in value for image compression quality
	 */
	public void takePhoto(PluginContext pluginCallback, JSONArray args) {
		pluginCallback.getActivity();
		String callbackId = args.optString(0);
		PermissionHelper.request(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new TakePhotoPermissionCallback(this, pluginCallback, args, callbackId));
	}

	public final void takePhotoImpl(PluginContext pluginCallback, JSONArray args) {
		ResultHandler handler = pluginCallback.getHandler2();
		String callbackId = args.optString(0);
		// optInt returns 0 for a missing or non-numeric value, so an absent source type selects
		// the camera and an absent quality is 0.
		int sourceType = args.optInt(1);
		int quality = args.optInt(2);
		final Activity activity = pluginCallback.getActivity();
		// The callback keeps the quality and callback id so the picked image can be compressed and
		// returned later.
		CameraHelper cameraHelper = new CameraHelper(activity,new TakePhotoCallback(this, quality, pluginCallback, callbackId));
		if (sourceType == CAMERA) {
			cameraHelper.launch(CameraHelper.SourceType.CAMERA);
		} else if (sourceType == ALBUM) {
			cameraHelper.launch(CameraHelper.SourceType.ALBUM);
		} else {
			cameraHelper.launch(CameraHelper.SourceType.ALL);
		}
		// Registers a handler for the onActivityResult event so the launched picker's result
		// reaches the camera helper.
		handler.onRejected(new ActivityResultHandler3(this, cameraHelper, handler), ActivityResultEvent.onActivityResult);
	}

	public final String getImageBase64(String imageFilePath, int quality) {
		String compressFilePath = ImageCompressor.compressImage(quality, imageFilePath);
		// An empty compressed path means no image to return, so null is given instead of encoding.
		if (TextUtils.isEmpty(compressFilePath)) {
			return null;
		}
		byte[] imgBytes = FileUtils3.readBytes(compressFilePath);
		return Base64.encodeToString(imgBytes, Base64.DEFAULT);
	}
}
