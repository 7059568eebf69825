package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * PermissionChecker returns 0 for PERMISSION_GRANTED.
     */
    public static boolean isPermissionGranted(final String s) {
        return PermissionChecker.checkSelfPermission(AppContext.getApplicationContext(), s) == 0;
    }

    /**
     * An empty array counts as all granted.
     */
    public static boolean areAllGranted(final String[] array) {
        for (int i = 0; i < array.length; ++i) {
            if (!isPermissionGranted(array[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps input order and duplicates.
     */
    public static List<String> findDenied(final String[] array) {
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length; ++i) {
            if (!isPermissionGranted(array[i])) {
                list.add(array[i]);
            }
        }
        return list;
    }

    /**
     * True if any one permission is flagged. Lookups use PermissionHelper labels, not raw
     * permission names.
     */
    public static boolean isNeverAskAgain(final String[] array) {
        final SharedPreferences sharedPreferences = AppContext.getApplicationContext().getSharedPreferences("never_ask_permissions", 0);
        for (int i = 0; i < array.length; ++i) {
            if (sharedPreferences.getBoolean(PermissionHelper.getPermissionLabel(array[i]), false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled, so the positive button is the only way out. Feature 1 is
     * FEATURE_NO_TITLE, which must be requested before show.
     */
    public static void showRationaleDialog(final Activity activity, final CharSequence message, final String s, final DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setCustomTitle(View.inflate(activity, com.zl.fqbao.R.layout.dialog_permission_notification_title, null));
        builder.setMessage(message);
        builder.setPositiveButton(s, onClickListener);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(1);
        dialog.show();
    }
}
