/*
 * On any event, copies the credit account's second secondary amount into the loan screen's total
 * credits text.
 */
package app.core;

class BalanceRefreshCallback implements DataListener {
    final LoanActivity owner;

    BalanceRefreshCallback(LoanActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int actionId, Object obj) {
        // There is nothing to show until the session holds a credit account. The action id and
        // payload are ignored.
        if (null == AppSession.getInstance().getCreditAccount()) {
            return;
        }

        if (null != AppSession.getInstance().getCreditAccount().getSecondSecondaryAmount()) {
            // 更新信用积分
            owner.totalCreditsText.setText(AppSession.getInstance().getCreditAccount()
                    .getSecondSecondaryAmount().toString());
        }
    }
}
