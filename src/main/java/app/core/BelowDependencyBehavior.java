/*
 * Measures and places a CoordinatorLayout child directly below another view that a subclass picks
 * through findDependency. onMeasureChild gives a MATCH_PARENT or WRAP_CONTENT child the available
 * height minus the dependency's measured height plus getDependencyHeight. layoutChild then places
 * it under the dependency's bottom edge, pulls it up by getOverlapPixels, and records the gap in
 * layoutOffset. Subclasses tune the result through getOverlapRatio and getDependencyHeight, and
 * overlap applies only after setOverlapHeight has set a non-zero height; the two temp rects are
 * reused on every layout pass.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.ViewOffsetBehavior;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public abstract class BelowDependencyBehavior extends ViewOffsetBehavior<View> {
    private final Rect mTempRect1 = new Rect();
    private final Rect mTempRect2 = new Rect();
    /**
     * Largest number of pixels the child may be pulled up over the dependency; 0 turns overlap
     * off.
     */
    private int overlapHeight;
    /**
     * Set on each layoutChild call and 0 when no dependency was found.
     */
    private int layoutOffset = 0;

    public BelowDependencyBehavior() {
    }

    public BelowDependencyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the view this child sits below, chosen from the list taken from the parent, or null
     * so measuring and layout fall back to the defaults.
     */
    protected abstract View findDependency(List<View> deps);

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights are resized; a fixed height returns
        // false so the parent measures the child itself.
        if(childLpHeight == -1 || childLpHeight == -2) {
            View dependency = this.findDependency(parent.ˏॱ(child));
            if(dependency != null) {
                // When the dependency fits system windows but the child does not, the child is
                // switched over and relaid out instead of measured now; returning true tells the
                // parent measurement was handled.
                if(ViewCompat.getFitsSystemWindows(dependency) && !ViewCompat.getFitsSystemWindows(child)) {
                    ViewCompat.setFitsSystemWindows(child, true);
                    // Checked again because the flag may not have taken; if it did not, measuring
                    // carries on below.
                    if(ViewCompat.getFitsSystemWindows(child)) {
                        child.requestLayout();
                        return true;
                    }
                }

                // If the dependency has not been laid out yet, the method falls through and
                // returns false.
                if(ViewCompat.isLaidOut(dependency)) {
                    int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                    // A spec size of 0 falls back to the parent's current height.
                    if(availableHeight == 0) {
                        availableHeight = parent.getHeight();
                    }

                    // Example: 1000 px available and a dependency measured at 200; the default
                    // getDependencyHeight returns 200, so height is 1000, while a subclass
                    // returning 50 gives 850.
                    int height = availableHeight - dependency.getMeasuredHeight() + this.getDependencyHeight(dependency);
                    // MATCH_PARENT measures exactly, WRAP_CONTENT at most
                    int heightMode = childLpHeight == -1?1073741824:-2147483648;
                    parent.ˎ(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(height, heightMode), heightUsed);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View dependency = this.findDependency(parent.ˏॱ(child));
        // Without a dependency, ViewOffsetBehavior's own layout is used and layoutOffset is
        // cleared.
        if(dependency != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)child.getLayoutParams();
            Rect available = this.mTempRect1;
            // The area starts at the dependency's bottom plus the top margin. Its bottom adds the
            // dependency's bottom to the parent height, so the area stays about one parent height
            // tall below the dependency.
            available.set(parent.getPaddingLeft() + lp.leftMargin, dependency.getBottom() + lp.topMargin, parent.getWidth() - parent.getPaddingRight() - lp.rightMargin, parent.getHeight() + dependency.getBottom() - parent.getPaddingBottom() - lp.bottomMargin);
            Rect out = this.mTempRect2;
            GravityCompat.apply(resolveGravity(lp.gravity), child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);
            int overlap = this.getOverlapPixels(dependency);
            // The overlap is taken off both top and bottom, so the child keeps its measured height
            // while sliding up over the dependency.
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            // Measured from out.top before the overlap shift; with top gravity this equals
            // lp.topMargin.
            this.layoutOffset = out.top - dependency.getBottom();
        } else {
            super.layoutChild(parent, child, layoutDirection);
            this.layoutOffset = 0;
        }

    }

    /**
     * Fraction of overlapHeight to apply, 1 by default; subclasses override it to return another
     * fraction.
     */
    protected float getOverlapRatio(View dependency) {
        return 1.0F;
    }

    protected final int getOverlapPixels(View dependency) {
        // Example: overlapHeight 40 with ratio 0.5 gives 20 pixels; ratio 1.5 gives 60, which is
        // clamped to 40, and a negative ratio is clamped to 0.
        return this.overlapHeight == 0?0: MathUtils.constrain(Math.round(this.getOverlapRatio(dependency) * (float)this.overlapHeight), 0, this.overlapHeight);
    }

    // Defaults to TOP | START when no gravity is set
    private static int resolveGravity(int gravity) {
        return gravity == 0?8388659:gravity;
    }

    /**
     * Height of the dependency that is added back in onMeasureChild; the default cancels out the
     * subtraction made there.
     */
    protected int getDependencyHeight(View dependency) {
        return dependency.getMeasuredHeight();
    }

    /**
     * Meaningful only after layoutChild has run for this child.
     */
    protected final int getLayoutOffset() {
        return this.layoutOffset;
    }

    public final void setOverlapHeight(int overlapPixels) {
        this.overlapHeight = overlapPixels;
    }
}
