/*
 * Applies a picker choice by index. It reads bankCards at the same index as the picked name, so
 * the two lists must stay aligned.
 */
package app.core;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

class CardSelectListener implements BankCardOptionPicker.OptionSelectListener {
    CardSelectListener(OverflowPaymentActivity overflowPaymentActivity) {
        owner = overflowPaymentActivity;
    }

    final OverflowPaymentActivity owner;

    @Override
    public boolean onOptionSelected(int option) {
        // The index is checked only against bankCardNames. An out-of-range choice keeps the
        // current card and returns false.
        if(option<owner.bankCardNames.size()){
        	owner.bankCard = (BankCard) owner.bankCards.get(option);
        	 owner.updateConfirmEnabled();
        	 return true;
        }
        
        return false;
    }
}
