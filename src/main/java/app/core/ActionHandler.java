package app.core;

/**
 * 处理 Activity 返回的结果
 */
public interface ActionHandler {
    /**
     * The shape of data depends on the sender. ScanResultListener2 expects Object[] of request
     * code, result code and Intent.
     */
    public boolean handle(ActivityResultEvent event, Object data);
}
