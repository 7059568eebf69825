/*
 * Permission handler whose check opens PermissionDeniedActivity with the given permissions and
 * optional message, using a context read once when the class loads.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public abstract class PluginBase extends PermissionHandler {
    private static Context mContext;
    static {
        mContext = PermissionHelper.getApplicationContext();
    }
    /**
     * 权限请求遭拒绝后提示的消息
     */
    protected String message;

    @Override
    public void check(String... permissions) {
        // A context that was null at class load stays null, so check then never does anything.
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, PermissionDeniedActivity.class);
        intent.putExtra("permissions", permissions);
        if (message != null) {
            intent.putExtra("denied_message_extra", message);
        }
        // NEW_TASK lets the activity start from a context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
