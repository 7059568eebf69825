package app.core;

class CardListCallback extends TaskUiCallback {
    final BankCardSelectActivity owner;

    CardListCallback(BankCardSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity context, Object result) {
        refreshCards(context, (CardListResponse) result);
    }

    public void refreshCards(BaseActivity context, CardListResponse result) {
        owner.mCards.clear();
        owner.mCards.addAll(result.getBankCards());
        owner.mAdapter.setCards(owner.mCards);
    }
}
