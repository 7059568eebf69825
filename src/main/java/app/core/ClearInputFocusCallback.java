/*
 * When the secure keyboard closes, refreshes the period selection on the activity held by
 * DetailLoadCallback, then clears focus from its amount field.
 */
package app.core;

	class  ClearInputFocusCallback implements SecureKeyboardHelper.KeyboardCloseListener{
		final DetailLoadCallback owner ;

		ClearInputFocusCallback (  DetailLoadCallback callback ) {
			owner = callback;
		}

		@Override
		public void onKeyboardClosed() {
			owner.owner.refreshPeriodSelection();
			owner.owner.amountInput.clearFocus();
		}
	}
