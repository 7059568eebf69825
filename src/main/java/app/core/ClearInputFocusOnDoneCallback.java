/*
 * Acts on keyboard close exactly as ClearInputFocusCallback does: it refreshes the owner's period
 * selection, then clears focus from the amount field.
 */
package app.core;

	class ClearInputFocusOnDoneCallback implements SecureKeyboardHelper.KeyboardCloseListener {
		final DetailLoadCallback owner;

		ClearInputFocusOnDoneCallback(DetailLoadCallback callback) {
			owner = callback;
		}

		@Override
		public void onKeyboardClosed() {
			owner.owner.refreshPeriodSelection();
			owner.owner.amountInput.clearFocus();
		}
	}
