/*
 * Handles a successful confirmation by casting the reply to CalculateResponse, asking for home and
 * configuration refreshes, and opening LoanSuccessActivity with the plan through openNextPage.
 */
package app.core;

class LoanConfirmCallback extends TaskUiCallback {
    final LoanConfirmActivity activity;

    LoanConfirmCallback(LoanConfirmActivity confirmActivity) {
        activity = confirmActivity;
    }

    @Override
    public void onResult(BaseActivity context, Object response) {
        onConfirmed(context, (CalculateResponse) response);
    }

    public void onConfirmed(BaseActivity context, CalculateResponse calculateResponse) {
        AccountEvents.postRefreshHome();
        // The refresh uses the stored activity, not the context passed in.
        ServiceTasks.requestDefault(activity);
        activity.openNextPage(LoanSuccessActivity.class, calculateResponse);
    }
}
