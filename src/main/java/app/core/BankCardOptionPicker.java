/*
 * Extends the branch picker for choosing a bank card: an add-card label is appended to the
 * caller's options, plus one more label when showTransferOption is set, and confirmed picks go to
 * OptionSelectListener.
 */
package app.core;

import android.widget.TextView;

import java.util.ArrayList;

public class BankCardOptionPicker extends BranchPickerDialog {

    OptionSelectListener selectListener;
    BaseActivity activity;
    private boolean showTransferOption;

    public BankCardOptionPicker(BaseActivity u, boolean showTransferOption) {
        super(u);
        activity = u;
        this.showTransferOption = showTransferOption;
    }

    public void setOnSelectListener(OptionSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public void showBranchPicker(String title, ArrayList<String> optionList, TextView outputView) {
        // Copied so the caller's list stays unchanged. With two cards, positions 0 and 1 are
        // cards, 2 is add-card and 3 is the extra label.
        ArrayList<String> combined = new ArrayList<>();
        for (String option : optionList) {
            combined.add(option);
        }
        combined.add("添加新银行卡");
        if (showTransferOption) {
            combined.add("添加招行一网通账户");
        }
        setOnBranchSelectedListener(new BankOptionClickListener(this, combined, outputView));
        super.showBranchPicker(title, combined, outputView);
    }

    public interface OptionSelectListener {
        boolean onOptionSelected(int position);
    }
}
