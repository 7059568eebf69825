/*
 * Handles the updateApplyInfo hybrid call by asking UserInfoManager to refresh. The cast requires
 * the host activity to be a BaseActivity.
 */
package com.obverix.muapp.ui.mycenter.plugin;

import o.BaseActivity;
import o.HybridPlugin;
import o.PluginCall;
import o.UserInfoManager;

import org.json.JSONArray;

public class UpdateApplyInfoPlugin extends HybridPlugin {


    public static final String TAG = UpdateApplyInfoPlugin.class.getSimpleName();

    public void updateApplyInfo(PluginCall call, JSONArray jsonArray) {
        updateCredit((BaseActivity) call.getActivity());
    }

    private void updateCredit(BaseActivity activity) {
        UserInfoManager.refresh();
    }

}
