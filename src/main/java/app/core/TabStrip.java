/*
 * Draws the decorations of a row of tab views that LinearLayout lays out: a selection indicator on
 * the selected child, top and bottom borders, and vertical dividers between children. Styling is
 * read once from attributes in the constructor. setScrollPosition supplies the selected index and
 * the swipe offset toward the next tab, and drawTabStrip blends the indicator's edges, thickness
 * and color between those two tabs. Colors come from a custom TabColorizer when one is set, and
 * otherwise from SimpleTabColorizer, which cycles its arrays by position.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.PagerTabLayout.TabColorizer;

/**
 * Horizontal strip of tabs which draws the selection indicator, the top and bottom borders
 * and the dividers between its child views.
 */
class TabStrip extends LinearLayout {

    private final int mBottomBorderThickness;
    private final Paint mBorderPaint;
    private final int mBottomBorderColor;
    private final boolean mBottomBorderEnabled;
    private final int mIndicatorThickness;
    private final boolean mTabWidthMatchesContent;
    private final boolean mDrawBordersBeforeIndicators;
    private final int mIndicatorWidth;
    private final float mIndicatorCornerRadius;
    private final int mIndicatorGravity;
    private final float mDividerHeightRatio;
    private final Paint mDividerPaint;
    private final int mDividerThickness;
    private final boolean mDrawAfterChildren;
    private final Paint mIndicatorPaint;
    private final int mTopBorderThickness;
    private final int mTopBorderColor;

    /**
     * Maps the swipe offset to the weights used for the indicator's two edges and its thickness.
     */
    private ScrollInterpolator mIndicationInterpolator;
    /**
     * Tab the indicator is drawn at; set on every setScrollPosition call.
     */
    private int mSelectedPosition;
    private int mCurrentPosition;
    /**
     * Fraction of the way toward the next tab; above zero the indicator is interpolated.
     */
    private float mPositionOffset;
    private TabColorizer mCustomTabColorizer;
    private final SimpleTabColorizer mDefaultTabColorizer;

    private final RectF mIndicatorRect = new RectF();

    TabStrip(Context context, AttributeSet attrs) {
        // Only context goes to LinearLayout; attrs is used solely for the styled attributes read
        // below.
        super(context);
        // ViewGroups skip onDraw by default; without this the strip would never draw.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // The default border and divider colors are this theme color with a fixed alpha.
        final int themeForegroundColor = outValue.data;

        // Alpha 0x26 is 38 of 255; the divider default below uses 0x20, which is 32 of 255.
        final int defaultBottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);
        final int defaultTopBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);
        final int defaultTopBorderThickness = (int) (0 * density);
        final int defaultBottomBorderThickness = (int) (2 * density);
        final int defaultIndicatorColor = 0xFF33B5E5;
        final int defaultDividerColor = withAlpha(themeForegroundColor, (byte) 0x20);
        // 8dp, so at density 2.0 this is 16px.
        final float defaultIndicatorHeight = 8 * density;
        final float defaultIndicatorCornerRadius = 0;
        // MATCH_PARENT makes the indicator span the whole tab by default;
        // getLayoutDimension also accepts match_parent and wrap_content here.
        final int defaultIndicatorWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        final float defaultDividerWidth = 1 * density;

        // Values are read by their index in the styleable array, so each index must match the
        // order in which the attributes are declared.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stl_SmartTabLayout);
        boolean bottomBorderEnabled = a.getBoolean(0, false);
        boolean tabWidthMatchesContent = a.getBoolean(1, false);
        boolean drawBordersBeforeIndicators = a.getBoolean(2, false);
        int indicatorInterpolation = a.getInt(3, 0);
        int indicatorGravity = a.getInt(4, 0);
        int indicatorColor = a.getColor(5, defaultIndicatorColor);
        // -1 means no color array resource was given; the single color is then wrapped as a
        // one-element array.
        int indicatorColorsId = a.getResourceId(6, -1);
        int indicatorThickness = a.getDimensionPixelSize(7, (int) defaultIndicatorHeight);
        int indicatorWidth = a.getLayoutDimension(8, defaultIndicatorWidth);
        float indicatorCornerRadius = a.getDimension(9, defaultIndicatorCornerRadius);
        int bottomBorderColor = a.getColor(12, defaultBottomBorderColor);
        int bottomBorderThickness = a.getDimensionPixelSize(13, defaultBottomBorderThickness);
        int topBorderColor = a.getColor(10, defaultTopBorderColor);
        int topBorderThickness = a.getDimensionPixelSize(11, defaultTopBorderThickness);
        int dividerColor = a.getColor(14, defaultDividerColor);
        int dividerColorsId = a.getResourceId(15, -1);
        int dividerThickness = a.getDimensionPixelSize(16, (int) defaultDividerWidth);
        boolean drawAfterChildren = a.getBoolean(29, false);
        a.recycle();

        final int[] indicatorColors;
        if (indicatorColorsId == -1) {
            indicatorColors = new int[]{indicatorColor};
        } else {
            // An array resource lets the colorizer cycle through several colors by tab position.
            indicatorColors = getResources().getIntArray(indicatorColorsId);
        }

        final int[] dividerColors;
        if (dividerColorsId == -1) {
            dividerColors = new int[]{dividerColor};
        } else {
            dividerColors = getResources().getIntArray(dividerColorsId);
        }

        mDefaultTabColorizer = new SimpleTabColorizer();
        mDefaultTabColorizer.setIndicatorColors(indicatorColors);
        mDefaultTabColorizer.setDividerColors(dividerColors);

        mTopBorderThickness = topBorderThickness;
        mTopBorderColor = topBorderColor;

        mBottomBorderThickness = bottomBorderThickness;
        mBottomBorderColor = bottomBorderColor;
        // Shared by the top and the bottom border
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mBottomBorderEnabled = bottomBorderEnabled;
        mTabWidthMatchesContent = tabWidthMatchesContent;
        mDrawBordersBeforeIndicators = drawBordersBeforeIndicators;

        mIndicatorThickness = indicatorThickness;
        mIndicatorWidth = indicatorWidth;
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorCornerRadius = indicatorCornerRadius;
        mIndicatorGravity = indicatorGravity;

        // Dividers span half the strip height; drawDividers clamps this ratio to [0, 1].
        mDividerHeightRatio = 0.5f;
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dividers are drawn as lines, so the stroke width is their thickness.
        mDividerPaint.setStrokeWidth(dividerThickness);
        mDividerThickness = dividerThickness;

        mDrawAfterChildren = drawAfterChildren;

        mIndicationInterpolator = ScrollInterpolator.fromId(indicatorInterpolation);
    }

    /**
     * Keeps the RGB channels of color and replaces its alpha.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Mixes each channel with ratio weighting color1, truncates the result and returns an opaque
     * color; e.g. reds 200 and 100 at ratio 0.25 give 50 + 75 = 125.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    void setIndicationInterpolator(ScrollInterpolator interpolator) {
        mIndicationInterpolator = interpolator;
        invalidate();
    }

    void setCustomTabColorizer(TabColorizer tabColorizer) {
        mCustomTabColorizer = tabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        mCustomTabColorizer = null;
        // Divider colors already held by the default colorizer stay as they were.
        mDefaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        // Make sure that the custom colorizer is removed
        mCustomTabColorizer = null;
        // Indicator colors already held by the default colorizer are kept.
        mDefaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    void setScrollPosition(int position, float positionOffset) {
        mSelectedPosition = position;
        mPositionOffset = positionOffset;
        // mCurrentPosition moves only when the offset is effectively zero, that is, when the swipe
        // has settled: (2, 0.4) leaves it unchanged, then (3, 0.0) sets it to 3.
        if (positionOffset < 0.00001f && mCurrentPosition != mSelectedPosition) {
            mCurrentPosition = mSelectedPosition;
        }
        invalidate();
    }

    boolean isBottomBorderEnabled(){
        return mBottomBorderEnabled;
    }

    TabColorizer getTabColorizer(){
        return mCustomTabColorizer != null ? mCustomTabColorizer : mDefaultTabColorizer;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Only one of onDraw and dispatchDraw draws the strip. onDraw runs before the children are
        // drawn, so the strip lies beneath them; dispatchDraw draws it after them, on top.
        if (!mDrawAfterChildren) {
            drawTabStrip(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDrawAfterChildren) {
            drawTabStrip(canvas);
        }
    }

    private void drawTabStrip(Canvas canvas){
        final int height = getHeight();
        final int width = getWidth();
        final int childCount = getChildCount();
        final TabColorizer tabColorizer = getTabColorizer();

        final boolean rtl = ViewLayoutUtils.isLayoutRtl(this);

        if (mDrawBordersBeforeIndicators) {
            // Top and bottom borders below the indicator
            drawTopBorder(canvas, 0, width);
            drawBottomBorder(canvas, 0, width, height);
        }

        // Draw the selection indicator or highlight
        if (childCount > 0) {
            View selectedTitle = getChildAt(mSelectedPosition);
            // The indicator edges start at the selected child, and mTabWidthMatchesContent is
            // passed through to ViewLayoutUtils to choose how the tab is measured.
            int left = ViewLayoutUtils.getStart(selectedTitle, mTabWidthMatchesContent);
            int right = ViewLayoutUtils.getEnd(selectedTitle, mTabWidthMatchesContent);

            if (rtl) {
                int leftR = left;
                //noinspection SuspiciousNameCombination
                left = right;
                right = leftR;
            }

            int color = tabColorizer.getIndicatorColor(mSelectedPosition);

            float thickness = mIndicatorThickness;

            // Interpolation happens only mid-swipe and only when a next tab exists, so on the last
            // tab the indicator stays put.
            if (mPositionOffset > 0f && mSelectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(mSelectedPosition + 1);
                if (color != nextColor) {
                    // The offset is the weight of nextColor: at 0.25 the result is a quarter next
                    // color and three quarters current color.
                    color = blendColors(nextColor, color, mPositionOffset);
                }

                // Each edge moves from its current to its next position, weighted by one of these
                // values; e.g. left 100, nextLeft 200 and weight 0.3 give 130.
                float accelerateValue = mIndicationInterpolator.getAccelerateValue(mPositionOffset);
                float decelerateValue = mIndicationInterpolator.getDecelerateValue(mPositionOffset);

                // Draw the selection partway between the tabs
                float scale = mIndicationInterpolator.getScale(mPositionOffset);

                // setup left and right values for the next indicator position.
                View nextTitle = getChildAt(mSelectedPosition + 1);
                int nextLeft = ViewLayoutUtils.getStart(nextTitle, mTabWidthMatchesContent);
                int nextRight = ViewLayoutUtils.getEnd(nextTitle, mTabWidthMatchesContent);

                if (rtl) {
                    int leftR = nextLeft;
                    //noinspection SuspiciousNameCombination
                    nextLeft = nextRight;
                    nextRight = leftR;

                    // In right-to-left layouts the two weights go to the opposite edges from those
                    // in the else branch.
                    left = (int) ((decelerateValue * nextLeft) + ((1.0f - decelerateValue) * left));
                    right = (int) ((accelerateValue * nextRight) + ((1.0f - accelerateValue) * right));
                } else {
                    left = (int) ((accelerateValue * nextLeft) + ((1.0f - accelerateValue) * left));
                    right = (int) ((decelerateValue * nextRight) + ((1.0f - decelerateValue) * right));
                }

                // Only the drawn thickness changes; drawIndicator still places the band using
                // mIndicatorThickness.
                thickness *= scale;
            }

            drawIndicator(canvas, left, right, height, thickness, color);
        }

        if (!mDrawBordersBeforeIndicators) {
            // Top and bottom borders above the indicator
            drawTopBorder(canvas, 0, width);
            drawBottomBorder(canvas, 0, getWidth(), height);
        }

        drawDividers(canvas, height, childCount);
    }

    private void drawDividers(Canvas canvas, int height, int childCount){

        if (mDividerThickness <= 0) {
            return;
        }

        // Vertical separators between the titles
        int separatorHeight = (int) (Math.min(Math.max(0f, mDividerHeightRatio), 1f) * height);
        final TabColorizer tabColorizer = getTabColorizer();

        // E.g. ratio 0.5 and height 48 give a 24px line from y 12 to y 36.
        final int separatorTop = (height - separatorHeight) / 2;
        final int separatorBottom = separatorTop + separatorHeight;
        final boolean rtl = ViewLayoutUtils.isLayoutRtl(this);

        // childCount - 1 dividers: one after each child except the last.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            int left = ViewLayoutUtils.getChildEnd(child);
            int right = ViewLayoutUtils.getMarginEnd(child);
            // The divider sits past the child's end edge by its end margin, to the right in LTR
            // and to the left in RTL; e.g. end 120 and margin 4 give x 124 or 116.
            left += rtl ? -right : right;
            mDividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(left, separatorTop, left, separatorBottom, mDividerPaint);
        }
    }

    private void drawIndicator(Canvas canvas, int left, int right, int height, float thickness, int color) {

        // The check uses the configured thickness rather than the scaled one, so a band that
        // shrank mid-swipe is still drawn.
        if(mIndicatorThickness <=0 || mIndicatorWidth == 0){
            return;
        }

        final float top;
        final float bottom;
        
        // Gravity 1 centers the band on a line mIndicatorThickness/2 below the top, gravity 2 on
        // the middle of the strip, and any other value mIndicatorThickness/2 above the bottom.
        // E.g. height 48, mIndicatorThickness 16 and thickness 8 give top 36 and bottom 44,
        // centered where the full band would be.
        switch (mIndicatorGravity){
            case 1:
                top = mIndicatorThickness/2f - thickness/2f;
                bottom = mIndicatorThickness/2f + thickness/2f;
                break;
            case 2:
                top = (height / 2f) - (thickness / 2f);
                bottom = (height / 2f) + (thickness / 2f);
                break;
            default:
                top = height - (mIndicatorThickness/2f) - (thickness / 2f);
                bottom = height - (mIndicatorThickness /2f) + (thickness / 2f);
                break;
        }

        mIndicatorPaint.setColor(color);

        if (mIndicatorWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Draw the indicator across the whole tab.
            mIndicatorRect.set(left, top, right, bottom);
        } else {

            // Draw indicator with the preset width.
            float diff = (Math.abs(left - right) - mIndicatorWidth) / 2f;
            // The band is centered in the tab: edges 100 and 300 with width 80 give diff 60, so it
            // runs from 160 to 240.
            mIndicatorRect.set(left + diff, top, right - diff, bottom);
        }

        if (mIndicatorCornerRadius > 0) {
            canvas.drawRoundRect(mIndicatorRect, mIndicatorCornerRadius, mIndicatorCornerRadius, mIndicatorPaint);
        } else {
            canvas.drawRect(mIndicatorRect, mIndicatorPaint);
        }
    }


    private void drawTopBorder(Canvas canvas, int left, int right){

        if (mTopBorderThickness <= 0) {
            return;
        }

        // Both borders share mBorderPaint, so its color is set on every call.
        mBorderPaint.setColor(mTopBorderColor);
        canvas.drawRect(left, 0, right, mTopBorderThickness, mBorderPaint);
    }

    private void drawBottomBorder(Canvas canvas, int left, int right, int height){

        if (mBottomBorderThickness <= 0) {
            return;
        }

        mBorderPaint.setColor(mBottomBorderColor);
        // The bottom border fills the last mBottomBorderThickness pixels of the strip's height.
        canvas.drawRect(left, height - mBottomBorderThickness, right, height, mBorderPaint);
    }

    /**
     * Cycles through the stored colors by position modulo length; with three colors, position 4
     * uses index 1. The arrays are kept by reference, not copied.
     */
    private static class SimpleTabColorizer implements TabColorizer {
        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }
}
