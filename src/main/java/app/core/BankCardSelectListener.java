/*
 * Reacts to a pick in the bank card popup by making the picked card the activity's selected card
 * and repainting the card image, bank name and last-digits views.
 */
package app.core;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

class BankCardSelectListener implements BankCardListPopup.OnBankCardSelectedListener {
    final LoanConfirmActivity2 activity;

    BankCardSelectListener(LoanConfirmActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBankCardSelected(BankCard item, int index) {
        // Picks at any index other than 0 change nothing. A null item at index 0 also keeps the
        // previous selection, and each view update is skipped when its field is missing.
        if (0 == index) {
            if (item != null) {
                activity.selectedBankCard = item;
            }
            if (null != item && null != item.getBankOrg() && null != item.getBankOrg().getBankImage()) {
                activity.bankCardImage.setImageURI(item.getBankOrg().getBankImage());
            }

            if (null != item && null != item.getBankOrg() && null != item.getBankOrg().getBankName()) {
                activity.bankCardOrgText.setText(item.getBankOrg().getBankName());
            }

            if(item!= null && "6".equals(item.getCardType())){
                activity.bankCardIdText.setText("");
            }else if (null != item && null != item.getCardNoLast4()) {
                activity.bankCardIdText.setText("尾号" + item.getCardNoLast4());
            }

        }
    }
}
