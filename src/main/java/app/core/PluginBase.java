package app.core;

import android.content.Context;
import android.content.Intent;

public abstract class PluginBase extends PermissionHandler {
    private static Context mContext;
    static {
        // The context is read once when the class loads; if it is null then, check never shows
        // anything.
        mContext = PermissionHelper.getApplicationContext();
    }
    /**
     * 权限请求遭拒绝后提示的消息
     */
    protected String message;

    @Override
    public void check(String... permissions) {
        if (mContext == null) {
            return;
        }
        Intent intent2 = new Intent(mContext, PermissionDeniedActivity.class);
        intent2.putExtra("permissions", permissions);
        if (message != null) {
            intent2.putExtra("denied_message_extra", message);
        }
        // NEW_TASK is required because the context may not be an Activity.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent2);
    }
}
