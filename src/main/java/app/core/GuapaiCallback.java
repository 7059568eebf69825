package app.core;

import android.view.View;

import com.obverix.muapp.model.sysMaintain.MaintainBean.GuapaiInfo;

/**
 * @description 挂牌事件回调（业务方实现）
 */
public interface GuapaiCallback {

    /** 挂牌样式01/03的回调 */
    void onPrimaryAction(GuapaiInfo info);
    /** 挂牌样式02的回调 */
    void onSecondaryAction(GuapaiInfo info);
    /** 挂牌样式01/03的回调（带被点击的View）*/
    void onPrimaryActionInView(GuapaiClickListener listener, View view, GuapaiInfo info);
    /** 挂牌样式02的回调（带被点击的View）*/
    void onSecondaryActionInView(GuapaiClickListener listener, View view, GuapaiInfo info);
}
