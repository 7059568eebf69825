package app.core;

import com.obverix.muapp.ui.register.activity.RegisterActivity;

public class BindingCodeCallback extends TaskUiCallback<DeviceResult> {
    final RegisterActivity activity;

    public BindingCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseActivity hostActivity, DeviceResult response) {
        // A null needImageCode counts as false. The dialog path schedules retryRunnable after 500 ms
        // instead of starting the countdown.
        if (response.needImageCode() != null && response.needImageCode().booleanValue()) {
            new ImageCodeDialog(this.activity).show();
            this.activity.handler.postDelayed(this.activity.retryRunnable, 500);
        } else {
            this.activity.handler.postDelayed(this.activity.countdownRunnable, 1);
        }
        // SMS listening starts in both branches, reading into the binding-code input.
        this.activity.startSmsListener(this.activity.bingdingcode.getEditText());
    }
}
