/*
 * Task callback for the my-center dialog message request. A success result is cast to
 * DialogMsgInfo and its popup message is shown on the fragment. An error response shows the popup
 * with null, and a thrown failure is ignored.
 */
package app.core;

import com.obverix.muapp.model.main.DialogMsgInfo;
import com.obverix.muapp.model.main.PopupMessageInfo;
import com.obverix.muapp.ui.mycenter.MyCenterFragment;

/**
 * 信息处理类
 */
public class DialogMsgCallback extends TaskUiCallback {
    final MyCenterFragment fragment;

    public DialogMsgCallback(MyCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object result) {
        this.showDialogMsg(activity, (DialogMsgInfo) result);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo result) {
        fragment.showPopupMessage((PopupMessageInfo) null);
    }

    @Override
    public void onError(BaseActivity activity, Throwable throwable) {

    }

    public void showDialogMsg(BaseActivity activity, DialogMsgInfo info) {
        // A null info shows nothing, unlike onResponse, which passes null on.
        if (null != info) {
            fragment.showPopupMessage(info.getPopupMessage());
        }

    }
}
