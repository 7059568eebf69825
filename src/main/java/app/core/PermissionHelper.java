/*
 * Handles runtime permission requests through static shared state. request checks that it is
 * running on the main thread and finds the denied subset, then gives the requester a
 * PermissionRequest through setCallback. Calling proceed on it assigns a request code, stores it
 * in pendingRequests and starts PermissionHelpActivity with the denied permissions. dispatchResult
 * later takes the entry out by code and reports back: request() with one list, check() with denied
 * permissions, or cancel() when none remain. getPermissionLabel maps permissions to group names.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionHelper {
	/**
	 * Captured when the class loads; if it is null, request throws.
	 */
	private static Context appContext = AppContext.getApplicationContext();
	/**
	 * Entries live from proceed until dispatchResult removes them.
	 */
	private static SparseArray<PermissionRequest> pendingRequests = new SparseArray<PermissionRequest>();

	/**
	 * Starts at 1 and increments atomically per proceed call.
	 */
	private static AtomicInteger requestCodes = new AtomicInteger(1);

	private static int nextRequestCode() {
		return requestCodes.getAndIncrement();
	}

	public static Context getApplicationContext() {
		return appContext;
	}

	public static void request(@NonNull String[] permissions,
			@NonNull PermissionRequester2 callback) {
		if (null == appContext) {
			throw new RuntimeException(
					"Before call PermissionHelper.request(), you must call PermissionHelper.init() once to set a context!");
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new RuntimeException(
					"request permission only can run in MainThread!");
		}

		// Each early return calls cancel: an empty array, a version below M, or nothing currently
		// denied.
		if (permissions.length == 0) {
			callback.cancel();
			return;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			callback.cancel();
			return;
		}

		String[] denied = getDeniedPermissions(permissions);
		// getDeniedPermissions returns null rather than an empty array, so both checks are needed.
		if (null == denied || denied.length == 0) {
			callback.cancel();
			return;
		}
		// Keeps the full list, which dispatchResult checks again, and the denied subset, the only
		// permissions sent to the activity.
		PermissionRequest request = new PermissionRequest(permissions, denied,
				callback);
		// Nothing is asked here; the system prompt starts only when the requester calls proceed on
		// this request.
		callback.setCallback(request);
	}

	private static void requestPermissions(String[] permissions, int requestCode) {
		Intent activityIntent = new Intent(appContext,
				PermissionHelpActivity.class);
		activityIntent.putExtra("permissions", permissions);
		activityIntent.putExtra("requestCode", requestCode);
		// NEW_TASK is required because the activity is started from the application context.
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(activityIntent);
	}

	private static String[] getDeniedPermissions(String[] permissions) {

		List<String> result = new ArrayList<String>();
		for (String permission : permissions) {
			// WRITE_SETTINGS and SYSTEM_ALERT_WINDOW are checked with Settings.System.canWrite and
			// Settings.canDrawOverlays, and only on M or later; on older versions they are never
			// reported as denied.
			if (android.Manifest.permission.WRITE_SETTINGS.equals(
					permission)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
						&& !Settings.System.canWrite(appContext)) {
					result.add(permission);
				}
			} else if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(
					permission)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
						&& !Settings.canDrawOverlays(appContext)) {
					result.add(permission);
				}
			} else {
				if (ContextCompat.checkSelfPermission(appContext,
						permission) != PackageManager.PERMISSION_GRANTED) {
					result.add(permission);
				}
			}
		}

		if (result.size() == 0) {
			return null;
		}

		return result.toArray(new String[result.size()]);
	}

	static void dispatchResult(int requestCode, ArrayList<String> deny,
			ArrayList<String> request) {
		// Removing the entry first means a second dispatch with the same code finds nothing and
		// returns.
		PermissionRequest r = pendingRequests.get(requestCode);
		pendingRequests.remove(requestCode);

		if (null == r) {
			return;
		}

		// Reads the current state of every originally requested permission, not only those sent to
		// the activity.
		String[] stillDeniedPermissionName = getDeniedPermissions(r.permissions);

		// Independent of the branch below, so both request and check (or cancel) can fire for one
		// result.
		if (request.size() > 0) {
			r.callback.request(request
					.toArray(new String[request.size()]));
		}

		// Order of choice: the explicit deny list, else any permission still denied, else cancel;
		// e.g. an empty deny list with overlays still off calls check with SYSTEM_ALERT_WINDOW.
		if (deny.size() > 0) {
			r.callback.check(deny.toArray(new String[deny.size()]));
		} else if (null != stillDeniedPermissionName
				&& stillDeniedPermissionName.length > 0) {
			r.callback.check(stillDeniedPermissionName);
		} else {
			r.callback.cancel();
		}
	}

	/**
	 * Null gives null, and a permission not listed gives an empty string.
	 */
	public static String getPermissionLabel(String permission) {
		if (null == permission) {
			return null;
		}
		if (permission.equals(android.Manifest.permission.READ_CALENDAR)
				|| permission
						.equals(android.Manifest.permission.WRITE_CALENDAR)) {
			return "日历";
		} else if (permission.equals(android.Manifest.permission.CAMERA)) {
			return "相机";
		} else if (permission.equals(android.Manifest.permission.READ_CONTACTS)
				|| permission
						.equals(android.Manifest.permission.WRITE_CONTACTS)
				|| permission.equals(android.Manifest.permission.GET_ACCOUNTS)) {
			return "通讯录";
		} else if (permission
				.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
				|| permission
						.equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
			return "位置信息";
		} else if (permission.equals(android.Manifest.permission.RECORD_AUDIO)) {
			return "麦克风";
		} else if (permission
				.equals(android.Manifest.permission.READ_PHONE_STATE)
				|| permission.equals(android.Manifest.permission.CALL_PHONE)
				|| permission
						.equals(android.Manifest.permission.READ_CALL_LOG)
				|| permission
						.equals(android.Manifest.permission.WRITE_CALL_LOG)
				|| permission
						.equals("com.android.voicemail.permission.ADD_VOICEMAIL")
				|| permission.equals(android.Manifest.permission.USE_SIP)
				|| permission
						.equals(android.Manifest.permission.PROCESS_OUTGOING_CALLS)) {
			return "电话";
		} else if (permission.equals(android.Manifest.permission.BODY_SENSORS)) {
			return "身体传感器";
		} else if (permission.equals(android.Manifest.permission.SEND_SMS)
				|| permission.equals(android.Manifest.permission.RECEIVE_SMS)
				|| permission.equals(android.Manifest.permission.READ_SMS)
				|| permission
						.equals(android.Manifest.permission.RECEIVE_WAP_PUSH)
				|| permission.equals(android.Manifest.permission.RECEIVE_MMS)) {
			return "短信";
		} else if (permission
				.equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)
				|| permission
						.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			return "存储空间";
		}

		return "";
	}

	private static class PermissionRequest implements Continuation2 {
		private String[] permissions = null;
		private String[] deniedPermissions = null;

		private PermissionRequester2 callback = null;

		public PermissionRequest(String[] permissions, String[] deniedPermissions,
				PermissionRequester2 callback) {
			this.permissions = permissions;
			this.callback = callback;
			this.deniedPermissions = deniedPermissions;
		}

		@Override
		public void proceed() {
			// Masking keeps the code between 0 and 32767; e.g. counter 32769 & 0x7FFF = 1, so
			// codes wrap and can repeat after 32768 requests.
			int requestCode = PermissionHelper.nextRequestCode() & 0x7FFF;
			PermissionHelper.pendingRequests.put(requestCode, this);

			PermissionHelper.requestPermissions(deniedPermissions, requestCode);
		}
	}
}
