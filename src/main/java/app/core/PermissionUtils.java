/*
 * Static helpers for runtime permissions. They check each permission against the application
 * context, report whether all are granted or which are not, read a never-ask flag per permission
 * label from private preferences, and show a rationale dialog.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static boolean isPermissionGranted(final String permission) {
        // Compares PermissionChecker's result with PERMISSION_GRANTED; any other result counts as
        // not granted.
        return PermissionChecker.checkSelfPermission(AppContext.getApplicationContext(), permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    public static boolean areAllGranted(final String[] permissions) {
        // Stops at the first missing permission; an empty array counts as all granted.
        for (int i = 0; i < permissions.length; ++i) {
            if (!isPermissionGranted(permissions[i])) {
                return false;
            }
        }
        return true;
    }

    public static List<String> findDenied(final String[] permissions) {
        // Keeps the input order and repeats duplicates; an empty list means every permission is
        // granted.
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < permissions.length; ++i) {
            if (!isPermissionGranted(permissions[i])) {
                list.add(permissions[i]);
            }
        }
        return list;
    }

    public static boolean isNeverAskAgain(final String[] permissions) {
        // Flags are looked up by PermissionHelper's label for each permission, not by the raw
        // name, so permissions that share a label share one flag. True if any one is flagged; this
        // class never writes the flags.
        final SharedPreferences sharedPreferences = AppContext.getApplicationContext().getSharedPreferences("never_ask_permissions", Context.MODE_PRIVATE);
        for (int i = 0; i < permissions.length; ++i) {
            if (sharedPreferences.getBoolean(PermissionHelper.getPermissionLabel(permissions[i]), false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled, so the positive button is the only way out.
     * FEATURE_NO_TITLE must be requested before show.
     */
    public static void showRationaleDialog(final Activity activity, final CharSequence message, final String buttonText, final DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder;
        // Lollipop and later get the Material light alert theme; older versions use the activity's
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else {
            builder = new AlertDialog.Builder(activity);
        }
        // The custom title view is inflated with no parent.
        builder.setCustomTitle(View.inflate(activity, com.zl.fqbao.R.layout.dialog_permission_notification_title, null));
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, onClickListener);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
