/*
 * Lets an H5 page report updated application information by posting the account-verified event.
 * The page arguments are ignored, and the activity is only cast, never used.
 */
package com.obverix.muapp.ui.mycenter;

import app.core.AccountEvents;
import app.core.BaseActivity;
import app.core.JsErrorPlugin;
import app.core.PluginContext;

import org.json.JSONArray;

/**
 * <p>
 * H5 页面调用的更新申请信息插件
 * </p>
 */
public class UpdateApplyInfoPlugin extends JsErrorPlugin {
    public static final String TAG = UpdateApplyInfoPlugin.class.getSimpleName();

    public void updateApplyInfo(PluginContext ctx, JSONArray args) {
        BaseActivity activity = (BaseActivity) ctx.getActivity();
        updateCredit(activity);
    }

    private void updateCredit(BaseActivity activity) {
        AccountEvents.postAccountVerified();
    }
}
