/*
 * Delayed step that SafeBootFragment posts when checkSafeBoot returns false. After stopping the
 * logo animations it branches on UpdateManager: a new module shows the clear-cache dialog, a
 * loaded state without a new module ends here, and otherwise a non-cancelable dialog hands control
 * to RetryDialogClickListener.
 */
package app.core;

import com.zl.fqbao.R;

class SafeBootCheckRunnable implements Runnable {
    final SafeBootFragment fragment;

    SafeBootCheckRunnable(SafeBootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.stopAnimations();
        if (UpdateManager.getInstance().isLoaded()
                || UpdateManager.getInstance().hasNewModule()) {
            if (UpdateManager.getInstance().hasNewModule()) {
                fragment.showClearCacheDialog();
            }
        } else {
            new MessageDialog.Builder(fragment.getActivity())
                    .withCancelable(false)
                    .withMessage(fragment.getResources().getString(R.string.safe_boot_unsuccess_confirm))
                    .withPositiveText("确定")
                    .withPositiveButton(new RetryDialogClickListener(this))
                    .create().show();
        }
    }
}
