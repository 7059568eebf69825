/*
 * Acts on a confirmed pick in BankCardOptionPicker. The add-card label opens AddBankCardActivity
 * for request 300, and the other appended label opens H5PlusActivity with ApiUrls.cmbPageUrl under
 * the url key. Every position, cards included, then reaches the picker's OptionSelectListener.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

class BankOptionClickListener implements BranchPickerDialog.OnBranchSelectedListener {

    final BankCardOptionPicker picker;
    final ArrayList options;
    final TextView view;

    BankOptionClickListener(BankCardOptionPicker picker, ArrayList options, TextView view) {
        this.picker = picker;
        this.options = options;
        this.view = view;
    }

    @Override
    public void onBranchSelected(int position) {
        if ("添加新银行卡".equals(this.options.get(position))) {
            // Labels are matched by text, not by position. BranchPickOkListener has already
            // written the label into the view, so it is cleared here.
            this.view.setText("");
            Intent intent = new Intent(this.picker.activity, AddBankCardActivity.class);
            this.picker.activity.startActivityForResult(intent, 300);
        }

        if ("添加招行一网通账户".equals(this.options.get(position))) {
            this.view.setText("");
            Bundle bundle = new Bundle();
            bundle.putString("url", ApiUrls.cmbPageUrl);
            this.picker.activity.openActivityWithBundle(H5PlusActivity.class, bundle);
        }

        this.picker.selectListener.onOptionSelected(position);
    }
}
