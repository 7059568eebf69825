/*
 * Handles a tapped grid item. A URL containing "borrowCash" starts the loan check when the user is
 * logged in and the session holds apply info and a credit account; otherwise an account-verified
 * event is posted. Any other item opens itself in the adapter's activity.
 */
package app.core;

class BorrowCashInterceptor implements ProfessAreaGridLayout.ProfessItemChosenCallback {

    final SectionListAdapter3 owner;

    BorrowCashInterceptor(SectionListAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChosen(WebRequest item) {
        // Matches "borrowCash" anywhere in the URL. A null URL is treated as an ordinary item.
        if (item.getUrl() != null && item.getUrl().contains("borrowCash")) {
            // 已登录且有申请信息和授信账户时进入借款流程
            if (MuApplication.getInstance().requireLogin(
                    owner.activity)
                    && AppSession.getInstance().getApplyData() != null
                    && AppSession.getInstance().getApplyData()
                            .getApplyInfo() != null
                    && AppSession.getInstance().getCreditAccount() != null
                    && AppSession.getInstance()
                            .getCreditAccount().getAccount() != null) {

                // The cast requires the adapter's activity to be a BaseActivity.
                BorrowHelper.checkLoan((BaseActivity) owner.activity);
            } else {

                AccountEvents.postAccountVerified();
            }
        }
        else {
            item.open(owner.activity);
        }
    }

}
