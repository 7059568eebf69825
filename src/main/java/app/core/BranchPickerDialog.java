/*
 * Shows a wheel popup for picking one string from a list and writes the choice into a TextView.
 * The wheel starts on the entry that equals the view's text. BranchPickOkListener reads the wheel
 * and calls branchListener on confirm, so the listener can be set any time before the user
 * confirms. Each call replaces a popup that is still showing.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;

public class BranchPickerDialog {

    private BaseActivity activity;
    private BasePopup pickerPopup;
    /**
     * Read through the picker at confirm time rather than copied when the popup is built.
     */
    OnBranchSelectedListener branchListener;

    public BranchPickerDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOnBranchSelectedListener(OnBranchSelectedListener listener) {
        this.branchListener = listener;
    }

    public void showBranchPicker(String title, ArrayList<String> options, final TextView output) {
        if (this.pickerPopup != null && this.pickerPopup.isShowing()) {
            this.pickerPopup.dismiss();
            this.pickerPopup = null;
        }

        View content = View.inflate(this.activity, R.layout.dialog_setting_bank_branch, (ViewGroup)null);
        final WheelView wheel = (WheelView)content.findViewById(R.id.branchWheel);
        BranchWheelAdapter adapter = new BranchWheelAdapter(this, this.activity, R.layout.wheel_text, options);
        wheel.setViewAdapter(adapter);
        // Preselect the option matching the current text, if any
        if (!"".equals(output.getText().toString())) {
            // When the text matches no entry, no item is set, so the wheel keeps its own starting
            // position.
            int count = options.size();

            for(int i = 0; i < count; ++i) {
                if (output.getText().toString().equals(options.get(i))) {
                    wheel.setCurrentItem(i, false);
                    break;
                }
            }
        } else {
            wheel.setCurrentItem(0, false);
        }

        wheel.setCyclic(false);
        wheel.setVisibleItems(5);
        this.pickerPopup = new BasePopup(this.activity, content);
        BranchPickOkListener okListener = new BranchPickOkListener(this, options, output, wheel);
        this.pickerPopup.setOnConfirmListener(okListener);
        this.pickerPopup.show();
    }

    public interface OnBranchSelectedListener {

        void onBranchSelected(int position);
    }
}
