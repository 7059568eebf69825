/*
 * Fills the home fragment's cycle remain text from a loan product result with the credit account's
 * formatted amount and a daily rate; the error callbacks change nothing.
 */
package app.core;

import java.util.Set;

class InterestRateCallback extends TaskUiCallback {

    final HomeFragment owner;

    InterestRateCallback(HomeFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(BaseActivity activity, Object data) {
        updateInterestRate(activity, (LoanProductBean) data);
    }

    @Override
    public void onResponse(BaseActivity activity, ErrorInfo error) {

    }

    @Override
    public void onError(BaseActivity activity, Throwable t) {

    }

    public void updateInterestRate(BaseActivity activity, LoanProductBean product) {
        if (product != null && product.getTermDayRateMap() != null && !product.getTermDayRateMap().isEmpty()) {
            Set<Integer> keySet = product.getTermDayRateMap().keySet();
            // Takes the rate of whichever term the key set's iterator yields first; which term
            // that is depends on the map's iteration order.
            String rate = product.getTermDayRateMap().get(keySet.iterator().next());
            if (!StringUtils.isEmpty(rate)) {
                // Only a logged-in session with a credit account and an amount updates the text.
                if (AppSession.getInstance().isLoggedIn() &&
                        AppSession.getInstance().getCreditAccount() != null &&
                        AppSession.getInstance().getCreditAccount().getSecondSecondaryAmount() != null) {
                    String amount = StringUtils.formatAmount(AppSession.getInstance().getCreditAccount().getSecondSecondaryAmount().toString());
                    // For a formatted amount A and a rate of 0.05, the text reads A, two spaces,
                    // then 日利率0.05%.
                    owner.cycleRemainText.setText(amount + "  日利率" + rate + "%");
                }
            }
        }
    }
}
