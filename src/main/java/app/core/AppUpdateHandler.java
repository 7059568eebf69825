/*
 * Drives an in-app update from check to install. checkUpdate records whether the AppInfo update
 * type is "1" or "2" and posts an UpdateCheckTask to the current activity's UI thread; a manual
 * check also overwrites the stored ignored version first. startUpdate turns the AppInfo into an
 * UpdateInfo and passes it, with an UpdateCallback, to a registered callback or to the built-in
 * dialog. Proceeding reaches downloadApk, which chooses a folder, sets downloadPath and shows a
 * DownloadDialog; installApk later opens that same path, so it depends on downloadApk having run.
 * The listener classes reach downloadTask and appManager through their owner. Update type "2"
 * marks a forced update, where declining exits the app.
 */
package app.core;

import com.zl.fqbao.R;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;

public class AppUpdateHandler {
	/**
	 * Set by checkUpdate when the update type is "1" or "2"; isForceUpdate returns this flag, so
	 * it is true for either type, not only the forced "2".
	 */
	private boolean hasPendingUpdate = false;
	/**
	 * Shared singleton that supplies the current activity, the update callbacks and exitApp; the
	 * listener classes use it through owner.appManager.
	 */
	UpdateManager appManager = UpdateManager.getInstance();

	/**
	 * Dialog of the download in progress; CancelClickListener3 cancels it, and
	 * showDownloadFailedDialog cancels it and sets it to null.
	 */
	DownloadDialog downloadTask;
	/**
	 * Written by downloadApk and read by installApk.
	 */
	private String downloadPath;

	// 显示带有退出按钮的对话框
	final void showExitDialog(CharSequence msg) {
		MessageDialog.Builder dialog = new MessageDialog.Builder(
				appManager.getCurrentActivity())
				.withTitle("抱歉")
				.withPositiveText("退出应用").withMessage(msg)
				.withPositiveButton(new ExitClickListener2(this));
		Dialog exitDialog = dialog.create();
		exitDialog.setCancelable(false);
		exitDialog.show();
	}

	// 开始更新
	void startUpdate(boolean manual, AppInfo info) {
		Activity activity = appManager.getCurrentActivity();
		// Type "2" means forced; the flag goes into the UpdateInfo for the dialog and into
		// UpdateCallback, whose cancel then exits the app.
		boolean isForce = "2".equals(info.getUpdateType());

		UpdateInfo ui = new UpdateInfo();
		ui.setForceUpdate(isForce);
		ui.setDownloadUrl(info.getExtra1());
		ui.setMd5(info.getMd5());
		ui.setVersionName(info.getModuleName());
		try {
			// The size arrives as a decimal byte count in the description field; if it doesn't
			// parse, the size is left unset and only an error is logged.
			ui.setSize(Long.valueOf(info.getDescription()));
		} catch (NumberFormatException e) {
			Logger2.error("AppUpdateHandler",
					"format app update size failed!", e);
		}
		UpdateCallback callback = new UpdateCallback(this, activity, info,
				isForce);
		// A manual check uses the one-shot callback and clears it so a later check cannot reuse
		// it; otherwise a pending callback is used and kept; with neither, the built-in dialog is
		// shown.
		if (manual && null != appManager.getCallback()) {
			appManager.getCallback().execute(activity, ui, callback);
			appManager.setCallback(null);
		} else if (null != appManager.getPendingCallback()) {
			appManager.getPendingCallback().execute(activity, ui, callback);
		} else {
			showUpdateDialog(activity, manual, ui, callback);
		}
	}

	private void showUpdateDialog(Activity activty, boolean manual,
			UpdateInfo info, Decision callback) {
		// Only automatic checks honour the ignored version, matched by MD5; a match calls cancel,
		// which exits the app only for forced updates.
		if (!manual && isVersionIgnored(info.getMd5())) {
			callback.cancel();
		} else {
			View newVersionView = View.inflate(activty,
					R.layout.muna_dialog_appupdate_new_version, null);
			TextView msg = (TextView) newVersionView
					.findViewById(R.id.app_update_version_update_msg_text);
			TextView version = (TextView) newVersionView
					.findViewById(R.id.app_update_version_text);
			// Bytes to megabytes, e.g. 5242880 / 1024 / 1024 = 5.0, shown as "(v1.2  5.0MB)" for
			// version name 1.2.
			Double size = info.getSize() / 1024.0 / 1024.0;
			version.setText("(v" + info.getVersionName() + "  "
					+ String.format("%.1f", size) + "MB)");
			msg.setText(info.getDownloadUrl());
			final CheckBox ignore = (CheckBox) newVersionView
					.findViewById(R.id.app_update_ignore_checkbox);

			String negBtnText = "";
			MessageDialog.Builder dialog = new MessageDialog.Builder(activty);
			dialog.withCustomView(newVersionView);
			// A forced update labels the negative button as exiting the app and hides the ignore
			// checkbox.
			if (info.isForceUpdate()) {
				negBtnText = "退出应用";
				ignore.setVisibility(View.GONE);
			} else {
				negBtnText = "稍后再说";
			}
			dialog.withNegativeText(negBtnText)
					.withPositiveText("立即更新")
					.withPositiveButton(new ProceedClickListener(this, callback))
					.withNegativeButton(
							new CheckedDismissListener(this, info, ignore,
									callback));

			Dialog dl = dialog.create();
			// A forced dialog cannot be dismissed with the back key, so the user must pick one of
			// the two buttons.
			dl.setCancelable(!info.isForceUpdate());
			dl.show();
		}
	}

	/**
	 * @param manual
	 *            if true, 说明是手动检测的更新,则忽略版本更新提示信息
	 */
	public void checkUpdate(AppInfo appInfo, boolean manual) {
		if (manual) {
			// Overwrites the stored ignored version, so a version skipped earlier is offered
			// again.
			saveIgnoredVersion("");
		}
		hasPendingUpdate = "1".equals(appInfo.getUpdateType())
				|| "2".equals(appInfo.getUpdateType());
		// Dialogs must be built on the UI thread, so the check is posted through the current
		// activity, which must be non-null here.
		this.appManager.getCurrentActivity().runOnUiThread(
				new UpdateCheckTask(this, appInfo, manual));
	}

	public boolean isForceUpdate() {
		return hasPendingUpdate;
	}

	private boolean isVersionIgnored(String md5) {
		String ignoreVersion = getIgnoredVersion();
		Logger2.debug("AppUpdateHandler", "ignoreVersion :" + ignoreVersion);
		// A null from a failed storage read counts as not ignored.
		if (null != ignoreVersion && ignoreVersion.equals(md5)) {
			return true;
		}
		return false;
	}

	private String getIgnoredVersion() {
		try {
			return StorageFactory.getDefaultStorage().getString(
					"app_update_ignore_version");
		} catch (Exception e) {
			Logger2.error("AppUpdateHandler", "getIgnoreVersion error.", e);
		}
		// Storage errors are logged and reported as no ignored version.
		return null;
	}

	final void saveIgnoredVersion(String version) {
		try {
			StorageFactory.getDefaultStorage().putString(
					"app_update_ignore_version", version);
		} catch (Exception e) {
			Logger2.error("AppUpdateHandler", "saveIgnoreVersion error.", e);
		}
	}

	final void installApk(AppInfo appInfo) {
		final Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The extension of downloadPath (".apk" as built by downloadApk) is mapped to a MIME type
		// through MimeTypeMap for the install intent.
		String mime = MimeTypeMap.getFileExtensionFromUrl(downloadPath);
		String mimeType = MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(mime);
		installIntent.setDataAndType(Uri.fromFile(new File(downloadPath)),
				mimeType);
		appManager.getCurrentActivity().startActivity(installIntent);
		// These checks run after the installer is launched and only write logs.
		if (new File(downloadPath).exists()) {
			Logger2.warn("AppUpdateHandler", "file exists:" + downloadPath);
		} else {
			Logger2.warn("AppUpdateHandler", "app not exists:" + downloadPath);
		}
		Logger2.warn("AppUpdateHandler", "app file:" + downloadPath);

		// A forced update leaves the app once the installer has been started.
		if (appInfo.isForceUpdate()) {
			appManager.exitApp();
		}
	}

	final void downloadApk(Context context, AppInfo appInfo) {
		String storageFolder = null;

		// Three cases: with write permission and mounted storage, a shared folder under the
		// storage root; mounted but no permission, the app's external cache dir; nothing mounted,
		// the URL opens in a browser and no download dialog is created.
		if (AppUtils2.hasPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				&& Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
			storageFolder = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "exampleco"
					+ File.separator
					+ appManager.getCurrentActivity().getPackageName()
					+ File.separator + "apps/";
		} else {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				storageFolder = appManager.getCurrentActivity()
						.getExternalCacheDir().getAbsolutePath()
						+ File.separator + "apps/";
			} else {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(appInfo.getDownloadUrl());
				intent.setData(uri);
				context.startActivity(intent);
				return;
			}
		}

		File d = new File(storageFolder);
		if (!d.exists()) {
			// A failed mkdirs is only logged; the download still goes ahead.
			if (!d.mkdirs()) {
				Logger2.info("AppUpdateHandler", storageFolder
						+ " mkdirs failed!");
			}
		}
		// Name is appId_moduleName.apk, e.g. appId 7 and module name 2.0 give "7_2.0.apk".
		downloadPath = storageFolder + File.separator + appInfo.getAppId()
				+ "_" + appInfo.getModuleName() + ".apk";
		File localFile = new File(downloadPath);
		// An old file is deleted first; if that fails, a timestamped name such as
		// "2.0-<millis>.apk" is used so the old file is not overwritten.
		if (localFile.exists()) {
			if (!localFile.delete()) {
				downloadPath = storageFolder + File.separator
						+ appInfo.getModuleName() + "-"
						+ System.currentTimeMillis() + ".apk";
			}
		}
		downloadTask = new DownloadDialog(appInfo.getDownloadUrl(),
				downloadPath, appInfo.getUpdateMessage(),
				new UpdateDownloadCallback(this, appInfo));
		// Forced updates offer only exit during the download; others offer cancel.
		if ("2".equals(appInfo.getUpdateType())) {
			downloadTask.setCustomButton("退出应用", new ExitClickListener3(this));
		} else {
			downloadTask.setCustomButton("取消下载", new CancelClickListener3(this));
		}
		downloadTask.show(appManager.getCurrentActivity());
	}

	final void showDownloadFailedDialog(final AppInfo info) {
		// Ends the running download and clears the field, so a later CancelClickListener3 click
		// does nothing.
		if (null != downloadTask) {
			downloadTask.cancel();
			downloadTask = null;
		}
		String negString = "";
		final Activity act = UpdateManager.getInstance().getCurrentActivity();
		if ("2".equals(info.getUpdateType())) {
			negString = "退出应用";
		} else {
			negString = "取消下载";
		}
		MessageDialog.Builder dialog = new MessageDialog.Builder(act);
		dialog.withMessage("下载失败，继续使用浏览器下载？").withPositiveText("确定")
				.withPositiveButton(new BrowserDownloadListener(this, info, act))
				.withNegativeText(negString)
				.withNegativeButton(new DismissClickListener7(this));
		Dialog downloadDialog = dialog.create();
		downloadDialog.setCancelable(false);
		// Runs on every dismissal, including after either button, because both listeners dismiss
		// the dialog.
		downloadDialog.setOnDismissListener(new ExitOnDismissListener(this,
				info));
		downloadDialog.show();
	}
}
