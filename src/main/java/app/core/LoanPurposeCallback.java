/*
 * Stores the loan purpose list on LoanConfirmActivity2 and pre-fills the purpose text with one
 * entry chosen at random.
 */
package app.core;

class LoanPurposeCallback extends TaskUiCallback {
    final LoanConfirmActivity2 activity;

    LoanPurposeCallback(LoanConfirmActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object response) {
        onPurposesLoaded(activity, (LoanProductBean) response);
    }

    public void onPurposesLoaded(BaseActivity activity, LoanProductBean response) {
        this.activity.purposes = response.getLoanPurposeList();
        if(null != this.activity.purposes && 0 < this.activity.purposes.size()) {
            // Math.random() times size, cast to int, gives an index from 0 to size-1; with 3
            // purposes, 0.7 gives 2.1 and so index 2.
            this.activity.purposeText.setText(this.activity.purposes.get((int) (0 + Math.random() * this.activity.purposes.size())));
        }
    }
}
