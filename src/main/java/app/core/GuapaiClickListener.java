/*
 * Intercepts clicks on views that have a matching GuapaiInfo with page content and hands them to
 * GuapaiDispatcher, using a GuapaiDialogManager built from the view's context as the callback.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.sysMaintain.MaintainBean.GuapaiInfo;
import com.zl.fqbao.R;

/**
 * @description 挂牌View点击监听器基类
 * 子类只需实现 onGeneralClick()，框架自动处理挂牌拦截。
 *
 * 根据View的tag guapai_info_id 查找挂牌信息，没有挂牌时回调 onGeneralClick()。
 */
public abstract class GuapaiClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        String funId = (String) view.getTag(R.id.guapai_info_id);
        GuapaiInfo info = GuapaiDispatcher.findGuapaiInfo(funId);
        if (info != null && info.getPageFieldContent() != null) {
            // Abort "1" dispatches without the view and listener; any other value passes both, so
            // the callback receives this listener and the clicked view.
            if ("1".equals(info.getAbort())) {
                GuapaiDispatcher.dispatch(info, new GuapaiDialogManager(view.getContext()));
            } else {
                GuapaiDispatcher.dispatchWithView(this, view, info, new GuapaiDialogManager(view.getContext()));
            }
        } else {
            onGeneralClick(view);  // 子类正常业务逻辑
        }
    }

    /** 子类实现正常点击逻辑 */
    public abstract void onGeneralClick(View view);
}
