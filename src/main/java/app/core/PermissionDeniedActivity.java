/*
 * Shows a dialog naming the denied permissions, built from the intent's "permissions" and optional
 * "denied_message_extra" extras. The dialog offers to open system settings or to close the
 * activity. With no permissions the activity just finishes, and a new intent to a running instance
 * shows another dialog.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Window;

public class PermissionDeniedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("PermDeniedActivity", "PermDeniedActivityonCreate");
        // Skipped when the activity is restored from saved state, so recreation shows no dialog.
        if (savedInstanceState == null) {
            showDeniedDialog(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showDeniedDialog(intent);
    }

    private void showDeniedDialog(Intent intent) {

        String[] deniedPermissions = intent.getStringArrayExtra("permissions");

        String deniedMessage = intent.getStringExtra("denied_message_extra");
        if (deniedMessage == null) {
            deniedMessage = "由于一些必要的权限被拒绝了，相应的功能无法使用！";
        }

        // A missing or empty list finishes at once; the separator removal below needs at least one
        // entry.
        if (deniedPermissions == null || deniedPermissions.length < 1) {
            finish();
            return;
        }

        AlertDialog.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            builder = new AlertDialog.Builder(PermissionDeniedActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(PermissionDeniedActivity.this);
        }

        StringBuilder builder2 = new StringBuilder();
        for (String requestPermission : deniedPermissions) {
            builder2.append(PermissionHelper.getPermissionLabel(requestPermission)).append("、");
        }
        // Removes the single trailing separator: labels A and B give "A、B".
        builder2.deleteCharAt(builder2.length() - 1);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(deniedMessage + "请前往设置中打开");
        // The start index is taken before the labels are appended, so the red span covers only the
        // label list and not the message or the suffix.
        int beginIndex = stringBuilder.length();
        stringBuilder.append(builder2);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        stringBuilder.setSpan(foregroundColorSpan, beginIndex, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("权限后使用。");

        builder.setMessage(stringBuilder);
        builder.setPositiveButton("立即设置", new OpenSettingsClickListener(PermissionDeniedActivity.this))
                .setNegativeButton("取消", new FinishClickListener(PermissionDeniedActivity.this));
        // Not cancelable, so back or a tap outside cannot dismiss it; the user must pick a button.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // Removes the title area; this must be called before show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
