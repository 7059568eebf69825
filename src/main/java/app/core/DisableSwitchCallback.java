/*
 * On task success, clears the default flag on the owner's bank card and unchecks its switch. The
 * switch changes only after the task reports success.
 */
package app.core;

class DisableSwitchCallback extends TaskUiCallback {
    final BankCardDetailActivity owner;

    DisableSwitchCallback(BankCardDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity activity, Object params) {
        Void result = (Void) params;

        applyUnchecked(activity, result);
    }

    public void applyUnchecked(BaseActivity activity, Void result) {
        owner.bankCard.setDefaultFlag(false);
        owner.defaultSwitch.setChecked(false);
    }
}
