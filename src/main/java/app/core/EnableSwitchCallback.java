/*
 * Mirror of DisableSwitchCallback. On task success it marks the owner's bank card as default and
 * checks the switch, updating the card first and the switch second.
 */
package app.core;

class EnableSwitchCallback extends TaskUiCallback {
    final BankCardDetailActivity owner;

    EnableSwitchCallback(BankCardDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object params) {
        Void result = (Void) params;

        applyChecked(activity, result);
    }

    public void applyChecked(BaseActivity activity, Void result) {
        owner.bankCard.setDefaultFlag(true);
        owner.defaultSwitch.setChecked(true);
    }
}
