package app.core;

class NoOpCallback2 extends PermissionHandler {

    final SmsCodeReceiver2 delegate;

    NoOpCallback2(SmsCodeReceiver2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Both overrides are empty, so cancel and check have no effect.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void check(String... args) {
    }
}
