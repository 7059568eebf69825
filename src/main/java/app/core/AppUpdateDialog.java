/*
 * Shows an app update prompt built from an UpdateInfo and reports the user's choice to a Decision.
 * The constructor sizes and inflates the layout. initViews then binds the views and listeners, and
 * fillContent sets the text; for a forced update it swaps the two buttons and the ignore row for
 * one upgrade button. Choosing the negative button may save the version's md5 under the key
 * AppUpdateCallback reads, so that version is skipped later.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {

    private TextView titleText, noteText;
    private CheckBox ignoreCheckBox;
    private TextView negativeButton, positiveButton;
    private LinearLayout ignoreLayout;
    private LinearLayout twoButtonLayout;
    private TextView forceUpgradeButton;

    private UpdateInfo updateInfo;
    private Decision updateCallback;

    public AppUpdateDialog(Context context, UpdateInfo updateInfo, Decision callback) {
        super(context, android.R.style.Theme_Dialog);
        // The no-title feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.updateInfo = updateInfo;
        this.updateCallback = callback;

        getWindow().setBackgroundDrawableResource(R.drawable.muna_base_dialog_bg);
        // 计算对话框的尺寸
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Width is the display width minus twice what StringUtils.dpToPx returns for 35, leaving a
        // margin on each side. If that value were 105 on a 1080-pixel display, the dialog would be
        // 870 pixels wide.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width - StringUtils.dpToPx(context, 35.0F) * 2,
                ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = View.inflate(context, R.layout.dialog_app_update_notice, null);
        setContentView(contentView, params);

        // initViews must run after setContentView, since findViewById searches the inflated
        // layout, and before fillContent, which uses the bound views.
        initViews();
        fillContent();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.app_update_title_text);
        noteText = (TextView) findViewById(R.id.app_update_note_text);

        ignoreLayout = (LinearLayout) findViewById(R.id.app_update_ignore_layout);
        ignoreCheckBox = (CheckBox) findViewById(R.id.app_update_ignored_checkbox);

        negativeButton = (TextView) findViewById(R.id.app_update_negative_button);
        positiveButton = (TextView) findViewById(R.id.app_update_positive_button);
        forceUpgradeButton = (TextView) findViewById(R.id.app_update_force_upgrade_button);
        twoButtonLayout = (LinearLayout) findViewById(R.id.app_update_two_button_layout);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        ignoreLayout.setOnClickListener(this);
        forceUpgradeButton.setOnClickListener(this);
    }

    private void fillContent() {
        titleText.setText(updateInfo.getVersionName() + "更新提示");
        noteText.setText(updateInfo.getDownloadUrl());
        noteText.setMovementMethod(new ScrollingMovementMethod());
        // The cancelable flag is set by AppUpdateCallback; here only the visible controls change.
        if (updateInfo.isForceUpdate()) {
            ignoreLayout.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.GONE);
            forceUpgradeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == negativeButton) {
            // The checkbox is read only on this button; the positive and forced-upgrade buttons
            // ignore it.
            if (ignoreCheckBox.isChecked()) {
                saveIgnoredVersion(updateInfo.getMd5());
            }
            // Each button dismisses first and then makes exactly one Decision call.
            dismiss();
            updateCallback.cancel();
        } else if (view == positiveButton) {
            dismiss();
            updateCallback.proceed();
        } else if (view == ignoreLayout) {
            // Tapping anywhere on the ignore row toggles the checkbox.
            ignoreCheckBox.setChecked(!ignoreCheckBox.isChecked());
        } else if (view == forceUpgradeButton) {
            dismiss();
            updateCallback.proceed();
        }
    }

    private void saveIgnoredVersion(String ignoreVersion) {
        try {
            // Failures are logged and not rethrown, so the dialog still closes and cancels.
            StorageFactory.getDefaultStorage().putString("app_update_ignore_version", ignoreVersion);
        } catch (Exception e) {
            Logger2.error("AppUpdateNoticeDialog", "saveIgnoreVersion error.", e);
        }
    }
}
