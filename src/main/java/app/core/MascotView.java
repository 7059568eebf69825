/*
 * A draggable image view that slides in from 50dp to the right of its place the first time its
 * window gains focus while enabled, then plays a frame-by-frame blink. MascotAnimationListener
 * links the two animations by showing the view at slide start and calling startBlinkAnimation at
 * slide end. A click routes to targetUrl through JumpRouter.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zl.fqbao.R;

public class MascotView extends DraggableImageView implements View.OnClickListener {
    private String targetUrl = "";      // 点击后跳转页面
    private Animation mAnimation;
    private boolean animationStarted = false;

    public MascotView(Context context) {
        this(context, null);
    }

    public MascotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MascotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    // initialization
    private void init() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The context is cast to BaseActivity, so a click throws ClassCastException if the view is
        // hosted by any other kind of context.
        JumpRouter.getInstance().jumpSimple((BaseActivity)this.getContext(), targetUrl, true);
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    // 切入入场动画
    public void startSlideInAnimation() {
        mAnimation = new TranslateAnimation(StringUtils.dpToPx(getContext(), 50), 0, 0, 0);
        mAnimation.setAnimationListener(new MascotAnimationListener(this));
        mAnimation.setDuration(1000);
        startAnimation(mAnimation);
        // Setting the flag here stops onWindowFocusChanged from starting the slide again on later
        // focus gains.
        animationStarted = true;
    }

    // 眨眼动画
    public void startBlinkAnimation() {
        this.setImageResource(R.drawable.mascot_blink_animation);

        // The cast works only because the resource set just above is a frame animation drawable.
        AnimationDrawable blinkAnimation = (AnimationDrawable)this.getDrawable();
        blinkAnimation.start();
    }

    // 当窗口获得焦点时，播放入场动画
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Focus can arrive many times, for example after a dialog closes, but the slide runs only
        // on the first gain while animationStarted is still false and the view is enabled.
        if (hasFocus && !animationStarted && this.isEnabled())
            startSlideInAnimation();
    }
}
