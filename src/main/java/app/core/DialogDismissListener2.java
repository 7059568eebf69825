package app.core;

class DialogDismissListener2 implements BaseDialog2.DismissListener {
    final GestureHost gestureHost;

    DialogDismissListener2(GestureHost gestureHost) {
        this.gestureHost = gestureHost;
    }

    @Override
    public void onAction(BaseDialog2 dialog) {
        // Resets the host before dismissing, so its state is cleared even as the dialog closes.
        this.gestureHost.host.reset();
        dialog.dismiss();
    }
}
