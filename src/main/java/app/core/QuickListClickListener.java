/*
 * Handles a chosen item in the quick list. Items whose URL contains borrowCash go through a login
 * and account check, and every other item opens its WebRequest.
 */
package app.core;

class QuickListClickListener implements ProfessAreaGridLayout.ProfessItemChosenCallback{
    final SectionListAdapter2 adapter;

    QuickListClickListener(SectionListAdapter2 sectionListAdapter2) {
        adapter = sectionListAdapter2;
    }

    @Override
    public void onItemChosen(WebRequest webRequest) {
        // An item with no URL is ignored.
        if(webRequest.getUrl() == null){
            return;
        }
        if (webRequest.getUrl().contains("borrowCash")){
            // The loan check runs only when requireLogin passes and the session has user info with
            // an id card and a credit account with an account set; otherwise an account-verified
            // event is posted. The conditions short-circuit left to right.
            if(MuApplication.getInstance().requireLogin(adapter.activity) && AppSession.getInstance().getUserInfo() != null && AppSession.getInstance().getUserInfo().getIdCard() != null && AppSession.getInstance().getCreditAccount() != null && AppSession.getInstance().getCreditAccount().getAccount() != null){
                BorrowHelper.checkLoan((BaseActivity) adapter.activity);
            } else{
                AccountEvents.postAccountVerified();
            }
        } else {
            webRequest.open(adapter.activity);
        }
    }
}
