package app.core;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.HashMap;

/**
 * Host-supplied implementation that ListenerRegistry forwards parameter building and event
 * reporting to.
 */
public interface ScanBackend {

    /**
     * 参数组装
     *
     * @param reqType 请求字段
     * @param map     该业务需要的参数
     * @param ctx     调用上下文
     */
    HashMap<String, String> buildParams(@NonNull String reqType, PairList map, Context ctx);

    /**
     * 上报逻辑
     *
     * @param pageName 调用的页面
     * @param eventId  事件
     */
    void reportEvent(@NonNull String pageName, @NonNull String eventId, PairList map);

}
