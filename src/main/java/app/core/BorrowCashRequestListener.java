package app.core;

class BorrowCashRequestListener implements ProfessAreaGridLayout.ProfessItemChosenCallback {

    final SectionListAdapter owner;

    BorrowCashRequestListener(SectionListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChosen(WebRequest item) {
        // Items without a URL do nothing when chosen.
        if (item.getUrl() == null) {
            return;
        }
        // A URL containing "borrowCash" goes through the loan check; every other URL is opened by
        // the item itself.
        if (item.getUrl().contains("borrowCash")) { // 借款
            // The login check runs first; the loan check starts only with a user id and a
            // credit account number, otherwise an account-verified event is posted.
            if (MuApplication.getInstance()
                    .requireLogin(owner.activity)
                    && AppSession.getInstance()
                    .getUserInfo() != null
                    && AppSession.getInstance()
                    .getUserInfo()
                    .getUserId() != null
                    && AppSession.getInstance()
                    .getCreditAccount() != null
                    && AppSession.getInstance()
                    .getCreditAccount()
                    .getAccount() != null) {
                BorrowHelper.checkLoan((BaseActivity) owner.activity);
            } else {

                AccountEvents.postAccountVerified();
            }
        } else { // 其他
            item.open(owner.activity);
        }
    }
}
