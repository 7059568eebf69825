/*
 * Exposes native UI actions to a web page through a JsErrorPlugin: toasts, closing the page's
 * activity, a message box, an action sheet, and a loading dialog. Each method reads positional
 * JSON args, with a callback id at index 0 where a reply is needed. Dialog listeners receive that
 * id so they can answer the page. On malformed input, jsonError is called with the same id. Only
 * the loading dialog is kept as state; showLoading, dismissLoading and onReset keep at most one
 * visible instance.
 */
package com.obverix.muna.uikit.plugin;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

import app.core.ActionSheetDialog;
import app.core.CancelCallbackListener;
import app.core.CancelClickListener;
import app.core.ChoiceClickListener;
import app.core.ConfirmClickListener;
import app.core.ErrorClickListener;
import app.core.JsErrorPlugin;
import app.core.LoadingDialogManager;
import app.core.MenuItem2;
import app.core.MessageDialog;
import app.core.PluginContext;
import app.core.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UiKitPlugin extends JsErrorPlugin {

    /**
     * The ordinal is matched against the numeric toast type: 0 NORMAL, 1 SUCCESS, 2 FAILURE.
     */
    private enum ToastType {
        NORMAL,
        SUCCESS,
        FAILURE,
    }

    private LoadingDialogManager mProgressDialog;

    public UiKitPlugin() {
    }

    public void showToast(PluginContext webview, JSONArray args) {
        // A missing type reads as 0, and any value other than 1 or 2 falls through to a plain
        // message toast.
        int type = args.optInt(0);
        String title = args.optString(1);
        Activity activity = webview.getActivity();

        if (type == ToastType.SUCCESS.ordinal()) {
            ToastUtils.showSuccess(activity, title);
        } else if (type == ToastType.FAILURE.ordinal()) {
            ToastUtils.showFailure(activity, title);
        } else {
            ToastUtils.showMessage(activity, title);
        }
    }

    public void webClose(PluginContext webview, JSONArray args) {
        final Activity activity = webview.getActivity();
        // The args are ignored; this closes whichever activity hosts the page.
        activity.finish();
    }

    public void showMessageBox(PluginContext webview, JSONArray args) {
        Activity activity = webview.getActivity();
        String callbackId = args.optString(0);
        JSONObject params = args.optJSONObject(1);
        // A missing or non-object index 1 reports an error, and no dialog is shown.
        if (params == null) {
            jsonError(webview, callbackId);
            return;
        }
        String title = params.optString("title");
        String content = params.optString("content");
        String positiveText = params.optString("positiveText");
        String negativeText = params.optString("negativeText");
        // Cancelable defaults to false when the key is absent.
        boolean cancelable = params.optBoolean("cancelable");
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        // The confirm button and cancellation get their own listeners, each bound to the same
        // callback id.
        builder.withTitle(title).withMessage(content)
                .withPositiveText(positiveText).withPositiveButton(new ConfirmClickListener(this, webview, callbackId))
                .withCancelable(cancelable).withOnCancelListener(new CancelCallbackListener(this, webview, callbackId));
        // optString returns an empty string for an absent key, so the negative button is added
        // only when text is actually given.
        if (!TextUtils.isEmpty(negativeText)) {
            builder.withNegativeText(negativeText).withNegativeButton(new ErrorClickListener(this, webview, callbackId));
        }
        builder.create().show();
    }

    public void showActionSheet(PluginContext webview, JSONArray args) {
        Activity activity = webview.getActivity();
        String callbackId = args.optString(0);
        JSONArray items = args.optJSONArray(1);
        // Both a missing array and an empty array count as errors.
        if (items == null || items.length() == 0) {
            jsonError(webview, callbackId);
            return;
        }
        ArrayList<MenuItem2> itemsList = new ArrayList<>(items.length());
        for (int i = 0; i < items.length(); i++) {
            JSONObject itemObject;
            // A single non-object element aborts the whole sheet after reporting an error.
            try {
                itemObject = items.getJSONObject(i);
            } catch (JSONException e) {
                jsonError(webview, callbackId);
                return;
            }
            MenuItem2 item = new MenuItem2();
            item.setName(itemObject.optString("name"));
            String type = itemObject.optString("type");
            MenuItem2.DialogItemType dialogItemType = MenuItem2.DialogItemType.NORMAL;
            // Type matching ignores case, so "WARN" also gives WARN; unknown or absent types stay
            // NORMAL.
            if ("warn".equalsIgnoreCase(type)) {
                dialogItemType = MenuItem2.DialogItemType.WARN;
            } else if ("link".equalsIgnoreCase(type)) {
                dialogItemType = MenuItem2.DialogItemType.LINK;
            }
            item.setType(dialogItemType);
            itemsList.add(item);
        }
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(activity);
        builder.setActions(itemsList).setOnClickListener(new ChoiceClickListener(this, webview, callbackId))
                .setOnCancelListener2(new CancelClickListener(this, webview, callbackId));
        builder.build().show();
    }

    /**
     * 显示加载中
     */
    public void showLoading(PluginContext webview, JSONArray args) {
        // While a loading dialog is visible, further calls do nothing, so at most one is shown.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            return;
        Activity activity = webview.getActivity();
        // A stored dialog that is no longer showing is replaced by a new one built for the current
        // activity.
        mProgressDialog = new LoadingDialogManager.Builder(activity).create();
        mProgressDialog.show();
    }

    /**
     * 移除加载中
     */
    public void dismissLoading(PluginContext webview, JSONArray args) {
        if (mProgressDialog == null || !mProgressDialog.isShowing())
            return;
        mProgressDialog.dismiss();
        // Clearing the reference lets the next showLoading create a fresh dialog.
        mProgressDialog = null;
    }

    @Override
    public void onReset(PluginContext webview) {
        super.onReset(webview);
        // A page reset removes any visible loading dialog using the same steps as dismissLoading.
        if (mProgressDialog == null || !mProgressDialog.isShowing())
            return;
        mProgressDialog.dismiss();
        mProgressDialog = null;
    }
}
