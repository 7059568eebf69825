/*
 * Turns the outcome of binding a new pattern into message 1 (success) or 2 (failure) on the
 * setting activity's handler, so the UI update runs on the thread that handler belongs to.
 */
package app.core;

class LockerSetResultListener implements LockerManager.BooleanCallback {
    final PatternSettingListener owner;
    
    LockerSetResultListener(PatternSettingListener p) {
        this.owner = p;
    }
    
    @Override
    public void onResult(boolean success) {
        if (success) {
            owner.activity.handler.sendEmptyMessage(1);
        } else {
            owner.activity.handler.sendEmptyMessage(2);
        }
    }
}
