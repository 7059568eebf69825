/*
 * Static helpers that read the default display's pixel width and height, and argument checks that
 * throw NullPointerException for null or RuntimeException for a null or empty string, each with
 * the caller's message.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

/**
 * 常用的View工具类
 */
public final class ViewUtils {

    /***
     * 获取屏幕的宽度与高度
     *
     * @param ctx
     * @return [width, height]
     */
    @SuppressWarnings("deprecation")
    public static int[] getScreenSize(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        // Returns the size for the current orientation. GestureLockView takes the smaller value,
        // so its sizing is the same in portrait and landscape.
        return new int[]{wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight()};
    }

    //------------------------------------------- 参数检查 ----------------------------------------------------

    /***
     * 检查对象不为空
     *
     * @param obj
     * @param errMsg
     */
    public static void checkNotNull(Object obj, String errMsg) {
        if (obj == null) {
            throw new NullPointerException(errMsg);
        }
    }

    /**
     * 检查字符串非空
     *
     * @param str
     * @param errMsg
     */
    public static void checkNotEmpty(String str, String errMsg) {
        if (TextUtils.isEmpty(str)) {
            throw new RuntimeException(errMsg);
        }
    }

}
