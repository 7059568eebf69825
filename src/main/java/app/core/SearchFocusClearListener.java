/*
 * Keyboard-close handler used after a detail load failure. It refreshes the period selection, then
 * removes focus from the amount field.
 */
package app.core;

class SearchFocusClearListener implements SecureKeyboardHelper.KeyboardCloseListener {
    final DetailLoadCallback parent;

    SearchFocusClearListener(DetailLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onKeyboardClosed() {
        parent.owner.refreshPeriodSelection();
        parent.owner.amountInput.clearFocus();
    }
}
