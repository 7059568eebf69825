/*
 * List-item callback whose onItemChosen does nothing with the chosen text or index.
 */
package app.core;

class NoOpCallback implements ListPopupHelper2.ListItemCallback {
    NoOpCallback(LoanConfirmActivity2 repayActivity) {
        owner = repayActivity;
    }

    final LoanConfirmActivity2 owner;

    @Override
    public void onItemChosen(String choice, int index) {

    }
}
