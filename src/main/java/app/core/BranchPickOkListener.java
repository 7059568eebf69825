/*
 * Confirm handler for the branch picker: it writes the wheel's current option into the output
 * view, reports that position to the picker's listener, then closes the popup.
 */
package app.core;

import android.widget.TextView;

import java.util.ArrayList;

class BranchPickOkListener implements BasePopup.OnConfirmListener {

    final BranchPickerDialog picker;
    final ArrayList options;
    final TextView view;
    final WheelView wheel;

    BranchPickOkListener(BranchPickerDialog picker, ArrayList options, TextView view, WheelView wheel) {
        this.picker = picker;
        this.options = options;
        this.view = view;
        this.wheel = wheel;
    }

    @Override
    public void onConfirm(BasePopup popup) {
        // With an empty list nothing is written or reported, but the popup still closes.
        if (this.options.size() > 0) {
            this.view.setText((CharSequence)this.options.get(this.wheel.getCurrentItem()));
            this.picker.branchListener.onBranchSelected(this.wheel.getCurrentItem());
        }

        popup.dismiss();
    }
}
