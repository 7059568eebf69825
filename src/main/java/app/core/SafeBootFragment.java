/*
 * Safe-boot repair screen whose host activity must implement ReplaceFragmentListener. Pressing
 * next spins two logos, runs SafeBootManager.checkSafeBoot and, 3 seconds later, runs
 * ClearCacheRunnable or SafeBootCheckRunnable through mHandler. Pressing cancel restarts into the
 * target class at once. While animating is true both buttons are ignored.
 */
package app.core;

import com.zl.fqbao.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

public class SafeBootFragment extends Fragment implements View.OnClickListener {

    public interface ReplaceFragmentListener {
        void onReplaceFragment();
    }

    ReplaceFragmentListener listener;
    private Button nextButton;
    private Button cancelButton;
    private ImageView logoLeft;
    private ImageView logoRight;
    private boolean animating;
    private Handler mHandler;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // Rethrows with a message naming the activity, so a host that lacks the interface
            // fails at attach time.
            listener = (ReplaceFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement ReplaceFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_safe_boot_fix, parent, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle args) {
        nextButton = (Button) view.findViewById(R.id.next_button);
        cancelButton = (Button) view.findViewById(R.id.cancel_button);
        logoLeft = (ImageView) view.findViewById(R.id.logo_outside_left);
        logoRight = (ImageView) view.findViewById(R.id.logo_outside_right);
        nextButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Created on the main thread here, so the delayed runnables run on the UI thread.
        mHandler = new Handler();
    }

    @Override
    public void onDestroyView() {
        // Removing every callback keeps pending delayed runnables from touching views that are
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        animating = false;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // The animating check stops repeated taps from starting a second check or restart while
        // one is pending.
        if (view.getId() == R.id.next_button && !animating) {
            onNextPressed();
        } else if (view.getId() == R.id.cancel_button && !animating) {
            clearCacheAndRestart();
        }
    }

    private void onNextPressed() {
        startAnimations();
        // Runs synchronously: it starts any log upload and calls the clean-cache or force-update
        // listener before the 3-second delay is posted.
        boolean shouldCleanUp = SafeBootManager.getInstance().checkSafeBoot(getActivity());
        if (shouldCleanUp) {
            mHandler.postDelayed(new ClearCacheRunnable(this), 3000);
        } else {
            mHandler.postDelayed(new SafeBootCheckRunnable(this), 3000);
        }
    }

    /**
     * Does nothing if no target class is set or the fragment is detached. Otherwise it counts
     * another crash through startCountdown, marks safe boot complete, starts the target activity
     * with the clearSuccess extra and cleared top, and finishes the current activity.
     */
    final void clearCacheAndRestart() {
        Class clazz = SafeBootManager.getInstance().getTargetClass();
        if (clazz != null && getActivity() != null) {
            SafeBootManager.getInstance().startCountdown();
            SafeBootManager.getInstance().complete();
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtra("SafeBootManager", "clearSuccess");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    final void showClearCacheDialog() {
        new MessageDialog.Builder(getActivity())
                .withCancelable(false)
                .withMessage(getResources().getString(R.string.safe_boot_clear_cache_confirm))
                .withPositiveText("确定")
                .withPositiveButton(new ClearCacheDialogClickListener(this))
                .create().show();
    }

    /**
     * Both delayed runnables call this before they show any dialog.
     */
    final void stopAnimations() {
        // Clearing the flag makes both buttons work again.
        animating = false;
        logoLeft.clearAnimation();
        logoRight.clearAnimation();
    }

    private void startAnimations() {
        animating = true;
        // The pivot sits at the right edge, 75% down, so the left logo circles a point at its
        // lower right, taking 1200 ms per turn until cleared.
        RotateAnimation leftLogoAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0.75f);
        leftLogoAnim.setInterpolator(new LinearInterpolator());
        leftLogoAnim.setRepeatCount(Animation.INFINITE);
        leftLogoAnim.setDuration(1200);
        logoLeft.startAnimation(leftLogoAnim);

        // Mirror pivot for the right logo: left edge, 25% down.
        RotateAnimation rightLogoAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.25f);
        rightLogoAnim.setInterpolator(new LinearInterpolator());
        rightLogoAnim.setRepeatCount(Animation.INFINITE);
        rightLogoAnim.setDuration(1200);
        logoRight.startAnimation(rightLogoAnim);
    }
}
