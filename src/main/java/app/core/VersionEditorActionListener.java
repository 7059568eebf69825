/*
 * Handles the Done key on the test screen's version field. A valid version string is saved with
 * TestActivity.setVersionName, the keyboard is hidden and the label is refreshed from DeviceInfo2.
 * Anything else shows a prompt asking for a valid version.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obverix.muapp.ui.test.activity.TestActivity;

public class VersionEditorActionListener implements TextView.OnEditorActionListener {

    final TestActivity activity;

    public VersionEditorActionListener(TestActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The pattern is one or two digits, a dot, one or two digits, a dot, then one to three
            // digits. "3.10.125" passes, while "3.10" and "3.100.1" do not.
            String reg = "^[0-9]{1,2}\\.[0-9]{1,2}\\.[0-9]{1,3}$";
            String versionEdit = activity.mVersionEditText.getText().toString();
            if (versionEdit.matches(reg)) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                TestActivity.setVersionName(activity, versionEdit);
                activity.mVersionTextView.setText("当前版本号:" + DeviceInfo2.getVersionName());
                activity.showToast("设置成功!");
            } else {
                activity.showToast("请输入有效版本号");
            }
        }
        // Returning false lets the default editor action run as well.
        return false;
    }
}
