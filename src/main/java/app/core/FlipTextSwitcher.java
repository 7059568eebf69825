package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obverix.muapp.model.consuming.SectionListEntity;

import java.util.List;

/**
 * One-line news ticker of the home page: shows the title of each item in turn, the next one
 * sliding up from below every switchDelay ms. Text size and colour come from the TextView
 * attributes.
 */
public class FlipTextSwitcher extends TextView {

    /** Told which item has just come into view. */
    public interface OnSwitchListener {
        void showNext(int index);
    }

    private static final long FLIP_DURATION = 500;

    List<SectionListEntity.SectionItem> items;
    int itemCount;
    int currentIndex;
    String currentTitle;
    String nextTitle;
    float animatedValue;
    long switchDelay = 3000;
    ValueAnimator animator;
    OnSwitchListener switcher;

    public FlipTextSwitcher(Context context) {
        super(context);
    }

    public FlipTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipTextSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts over with these items; with one item it stays still. */
    public void setTextContent(List<SectionListEntity.SectionItem> items) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        this.items = items;
        itemCount = items == null ? 0 : items.size();
        currentIndex = 0;
        animatedValue = 0;
        currentTitle = itemCount > 0 ? items.get(0).getTitle() : null;
        nextTitle = itemCount > 0 ? items.get(1 % itemCount).getTitle() : null;
        // The text only sizes the view; onDraw paints the titles.
        setText(currentTitle);
        if (itemCount > 1) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(FLIP_DURATION);
            animator.setStartDelay(switchDelay);
            animator.addUpdateListener(new FlipUpdateListener(this));
            animator.addListener(new FlipAnimatorListener(this));
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentTitle == null) {
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        int height = getHeight();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (height - fm.ascent - fm.descent) / 2f;
        float offset = animator != null && animator.isRunning() ? animatedValue * height : 0f;
        canvas.drawText(fit(currentTitle, width), getPaddingLeft(), baseline - offset, paint);
        if (itemCount > 1 && offset > 0) {
            canvas.drawText(fit(nextTitle, width), getPaddingLeft(), baseline - offset + height, paint);
        }
    }

    private String fit(String title, float width) {
        return title == null ? "" : TextUtils.ellipsize(title, getPaint(), width, TextUtils.TruncateAt.END).toString();
    }
}
