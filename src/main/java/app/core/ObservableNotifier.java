package app.core;

/**
 * Tells the rebind listeners about a binding pass: 1 asks each whether to go on (a refusal halts
 * the pass), 2 reports a halted pass, 3 a finished one.
 */
class ObservableNotifier extends CallbackRegistry.Notifier<BaseListener, ViewDataBinding, Void> {

    @Override
    public void onNotify(BaseListener callback, ViewDataBinding sender, int mode, Void arg) {
        switch (mode) {
            case 1:
                if (!callback.shouldHandle(sender)) {
                    sender.rebindRunning = true;
                }
                break;
            case 2:
                callback.onBegin(sender);
                break;
            case 3:
                callback.onFinish(sender);
                break;
            default:
                break;
        }
    }
}
