/*
 * Requests the runtime permissions named in the launching intent's "permissions" extra and reports
 * back through PermissionHelper.dispatchResult with its "requestCode". Before asking, it records
 * which permissions already show a rationale. After the system answers, it sorts denials into
 * plain and permanent ones. WRITE_SETTINGS and SYSTEM_ALERT_WINDOW are then taken one at a time
 * through their settings screens, each return rechecking the real state, until none remain and the
 * result is sent. Only the rationale list is saved across recreation.
 */
package app.core;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.ArrayList;

public class PermissionHelpActivity extends Activity {

    /**
     * Permissions that showed a rationale before this request; losing the rationale after a denial
     * marks that denial as permanent.
     */
    private ArrayList<String> rationalePermissions = null;
    /**
     * Permissions handled through system settings screens rather than the dialog; the list is
     * created lazily and used up from its end.
     */
    private ArrayList<String> specialPermissions = null;
    private ArrayList<String> deniedPermissions = new ArrayList<>();
    private ArrayList<String> permanentlyDeniedPermissions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PermissionHelpActivity", "PermissionHelpActivityonCreate");
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            rationalePermissions = savedInstanceState.getStringArrayList("rationalePermissions");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("rationalePermissions", rationalePermissions);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String[] permissions = intent.getStringArrayExtra("permissions");
        rationalePermissions = new ArrayList<>();
        // The extra must be present, since the loop reads the array directly.
        for (String aPermission : permissions) {
            // Checked before the request, when a rationale means the user has denied this
            // permission before.
            if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionHelpActivity.this, aPermission)) {
                rationalePermissions.add(aPermission);
            }
            if (Manifest.permission.WRITE_SETTINGS.equals(aPermission)
                    || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(aPermission)) {
                if (specialPermissions == null) {
                    specialPermissions = new ArrayList<>();
                }
                specialPermissions.add(aPermission);
            }
        }
        // Special permissions are requested here too; if they come back denied they go into
        // deniedPermissions, and their later settings check removes them once granted.
        ActivityCompat.requestPermissions(PermissionHelpActivity.this, permissions, intent.getIntExtra("requestCode", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[i]);
                // Permanent when a rationale showed before this denial but no longer does.
                // Example: CAMERA had a rationale and the user now denies it with don't-ask-again,
                // so the rationale becomes false. A first-time denial had no rationale and stays
                // only in deniedPermissions.
                if (rationalePermissions.contains(permissions[i])
                        && !ActivityCompat.shouldShowRequestPermissionRationale(
                        PermissionHelpActivity.this, permissions[i])) {
                    permanentlyDeniedPermissions.add(permissions[i]);
                }
            }
        }
        // Dispatch waits until every special permission has been handled.
        requestNextSpecialPermission();
    }

    @TargetApi(23)
    private void requestNextSpecialPermission() {

        // An empty or never-created list means nothing is left, so the collected lists go out with
        // the request code from getIntent().
        if (specialPermissions == null || specialPermissions.size() == 0) {
            // final dispatch result
            PermissionHelper.dispatchResult(getIntent().getIntExtra("requestCode", 0), deniedPermissions, permanentlyDeniedPermissions);
            finish();
        } else {
            // Takes the permission added last; its request code, 2 for overlay or 1 for write
            // settings, tells onActivityResult which one returned.
            String perm = specialPermissions.remove(specialPermissions.size() - 1);
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(perm)) {
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 2);

            } else if (Manifest.permission.WRITE_SETTINGS.equals(perm)) {
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Acts only on API 23 and above. A grant removes the permission from both lists;
                // otherwise it is added once, avoiding a duplicate from the dialog result. Then
                // the next special permission follows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(PermissionHelpActivity.this)) {
                        deniedPermissions.remove(Manifest.permission.WRITE_SETTINGS);
                        permanentlyDeniedPermissions.remove(Manifest.permission.WRITE_SETTINGS);
                    } else if (!deniedPermissions.contains(Manifest.permission.WRITE_SETTINGS)) {
                        deniedPermissions.add(Manifest.permission.WRITE_SETTINGS);
                    }
                    requestNextSpecialPermission();
                }
                break;
            case 2:
                // Same handling as case 1, for the overlay permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(PermissionHelpActivity.this)) {
                        deniedPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
                        permanentlyDeniedPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
                    } else if (!deniedPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                        deniedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
                    }
                    requestNextSpecialPermission();
                }
                break;
        }
    }
}
