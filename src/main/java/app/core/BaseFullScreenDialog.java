/*
 * Makes a maintenance dialog fill the screen under a tinted, translucent status bar. The
 * constructor first drops the title and sets the status bar's translucency and tint. It then pads
 * the decor view by the status bar height and stretches the window to MATCH_PARENT in both
 * directions. Subclasses add their content later through bind.
 */
package app.core;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zl.fqbao.R;

public abstract class BaseFullScreenDialog extends BaseMaintainDialog {


    public BaseFullScreenDialog(Context context, GuapaiClickListener listener, View view) {
        super(context, listener, view);
        // This runs in the constructor because requestWindowFeature must come before any content
        // is set, and content only arrives later when bind calls initViews.
        setupWindow();
        applyWindowPadding();
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTranslucentStatus(true);
        ColorDrawable statusBarTintDrawable = new ColorDrawable(getContext().getResources().getColor(R.color.status_bg_color));
        setStatusBarBackground(statusBarTintDrawable);
    }

    private void applyWindowPadding() {
        Window window = getWindow();
        int statusBarHeight = getStatusBarHeight();
        // fall back to 24dp when the status bar height is unknown
        int padding = statusBarHeight != 0 ? statusBarHeight : StringUtils.dpToPx(getContext().getApplicationContext(), 24);
        // The top padding keeps dialog content below the translucent status bar, which the content
        // would otherwise be drawn under.
        window.getDecorView().setPadding(0, padding, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. A resource id of 0 means it
        // was not found, so the method returns 0, which triggers the 24dp fallback.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }

    private void setStatusBarBackground(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The host context must be an Activity or this cast throws ClassCastException. A null
            // drawable turns the tint off.
            SystemBarTintManager tintManager = new SystemBarTintManager((Activity) getHostContext());
            if (drawable != null) {
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintDrawable(drawable);
            } else {
                tintManager.setStatusBarTintEnabled(false);
                tintManager.setStatusBarTintDrawable(null);
            }
        }
    }
}
