/*
 * A PermissionHandler that keeps an SmsCodeReceiver reference. Its cancel and check have empty
 * bodies, so both calls do nothing.
 */
package app.core;

class NoOpCallback2 extends PermissionHandler {

    final SmsCodeReceiver delegate;

    NoOpCallback2(SmsCodeReceiver delegate) {
        this.delegate = delegate;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void check(String... args) {
    }
}
