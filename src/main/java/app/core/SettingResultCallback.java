/*
 * Lock setting callback that shows a success or failure toast on whichever activity the
 * application reports as current, and stays silent on cancel.
 */
package app.core;

import com.obverix.muapp.ui.mycenter.MyCenterFragment;

public class SettingResultCallback implements LockerCallback {
    MyCenterFragment fragment;
    public SettingResultCallback(MyCenterFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onSuccess() {
        ToastHelper.show(MuApplication.getInstance().getCurrentActivity(),"设置成功");
    }

    @Override
    public void onError() {
        ToastHelper.show(MuApplication.getInstance().getCurrentActivity(),"设置失败");
    }

    @Override
    public void onCancel() {

    }
}
