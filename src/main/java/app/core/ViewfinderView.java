package app.core;

import com.zl.fqbao.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the viewfinder rectangle with partial transparency outside it, the scan line animation,
 * the title, the hint and the logo text.
 */
public final class ViewfinderView extends View {

    /**
     * Static, so the value from the most recently constructed view is shared by all instances; it
     * sizes the corner marks.
     */
    private static float density;
    private final int maskColor = Color.parseColor("#7d000000");   // 剩余部分渲染的颜色
    private final int logoBackgroundColor = Color.parseColor("#2d000000");
    private Rect guideFrame;            // 扫描框的矩形坐标
    private int scanLineY;                 // 扫描线的Y坐标
    /**
     * Makes the first draw with a frame start the scan line at top + 8.
     */
    boolean firstDraw = true;

    private Bitmap scanLineBitmap;
    private TextPaint paint;

    private Rect textBounds;
    private RectF logoBox;
    private String logoText;

    private String mTitle;
    private String mHint;

    /**
     * Cached hint layout, together with the width it was built for.
     */
    private StaticLayout hintLayout;
    private int hintWidth;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("ViewfinderView", "Construct ViewFinderView");

        density = context.getResources().getDisplayMetrics().density;

        paint = new TextPaint();
        paint.setAntiAlias(true);

        logoText = getResources().getString(R.string.id_scanner_logo_text);

        textBounds = new Rect();
        logoBox = new RectF();
    }

    public ViewfinderView setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ViewfinderView setHint(String hint) {
        mHint = hint;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Without a frame, this draw returns before the delayed redraw is scheduled.
        if (guideFrame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Skips drawing when the canvas is smaller than the frame in either dimension.
        if (width < guideFrame.width() || height < guideFrame.height()) {
            return;
        }

        // 扫描框外的暗灰色表面
        paint.setColor(maskColor);
        // Four mask bands are drawn above, left of, right of and below the frame. The right band
        // starts at right + 1 and the bottom band at bottom + 1.
        canvas.drawRect(0, 0, width, guideFrame.top, paint);
        canvas.drawRect(0, guideFrame.top, guideFrame.left, guideFrame.bottom + 1, paint);
        canvas.drawRect(guideFrame.right + 1, guideFrame.top, width, guideFrame.bottom + 1, paint);
        canvas.drawRect(0, guideFrame.bottom + 1, width, height, paint);

        // A fully transparent color under the paint's default transfer mode leaves the frame's
        // inside unchanged.
        paint.setColor(android.graphics.Color.TRANSPARENT);
        canvas.drawRect(guideFrame, paint);

        // Draw green corner marks, 2dp wide and 20dp long, on the guide frame
        int cornerPathWidth = (int) (2 * density);
        // Casting truncates: at density 1.5 the marks are 3 px thick and 30 px long. Each corner
        // is one horizontal and one vertical rect.
        int cornerPathLength = (int) (20 * density);

        paint.setColor(Color.GREEN);
        canvas.drawRect(guideFrame.left, guideFrame.top,
                guideFrame.left + cornerPathLength,
                guideFrame.top + cornerPathWidth, paint); // top - left
        canvas.drawRect(guideFrame.left, guideFrame.top,
                guideFrame.left + cornerPathWidth,
                guideFrame.top + cornerPathLength, paint);

        // top - right
        canvas.drawRect(guideFrame.right - cornerPathLength,
                guideFrame.top, guideFrame.right,
                guideFrame.top + cornerPathWidth, paint);
        canvas.drawRect(guideFrame.right - cornerPathWidth,
                guideFrame.top, guideFrame.right,
                guideFrame.top + cornerPathLength, paint);

        // bottom - left
        canvas.drawRect(guideFrame.left, guideFrame.bottom
                - cornerPathWidth, guideFrame.left
                + cornerPathLength, guideFrame.bottom, paint);
        canvas.drawRect(guideFrame.left, guideFrame.bottom
                - cornerPathLength, guideFrame.left
                + cornerPathWidth, guideFrame.bottom, paint);

        // bottom - right
        canvas.drawRect(guideFrame.right - cornerPathLength,
                guideFrame.bottom - cornerPathWidth, guideFrame.right,
                guideFrame.bottom, paint);
        canvas.drawRect(guideFrame.right - cornerPathWidth,
                guideFrame.bottom - cornerPathLength, guideFrame.right,
                guideFrame.bottom, paint);

        /**
         * 开始画扫描线
         */
        // 如果是第一次绘制，让扫描线从扫描框的顶部开始动，否则从上一次保存的位置开始
        if (firstDraw) {
            firstDraw = false;
            scanLineY = guideFrame.top + 8;
        }
        // Trace with frame top 100 and bottom 400: the first draw sets 108 and then 113, the line
        // moves 5 px per draw, and it resets to 108 on reaching 393, the first value at or past
        // 392.
        scanLineY += 5;
        if (scanLineY >= guideFrame.bottom - 8) {
            // 当扫描线到了扫描框的底部边缘时，让其回到最顶部
            scanLineY = guideFrame.top + 8;
        }

        // The bitmap exists only if setGuideFrame got positive scaled sizes; otherwise only the
        // line is left out.
        if (scanLineBitmap != null) {
            canvas.drawBitmap(scanLineBitmap, guideFrame.left + 8, scanLineY,
                    paint);
        }
        // --------以上代码用于画扫描线--------------

        // 渲染标题
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        // mTitle must be non-null here. The title is centered horizontally, and its measured
        // height is the baseline offset.
        paint.getTextBounds(mTitle, 0, mTitle.length(), textBounds);
        float titleTextXPos = ((float) canvas.getWidth() - textBounds
                .width()) / 2;
        int titleTextYPos = textBounds.height();

        // 渲染标题下面的消息
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        // The hint wraps to the view width minus 30dp on each side, or to full width if that goes
        // negative; e.g. width 1080 at density 3 gives padding 90, wrap width 900 and hintLeft 90.
        int hintMaxWidth = width - 2 * padding;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        hintMaxWidth = hintMaxWidth < 0 ? width : hintMaxWidth;

        // A setHint after the layout is built is not shown until the width changes. The layout
        // draws with this same paint object, so it uses the size and color set just before
        // hintLayout.draw.
        if (hintLayout == null || hintWidth != hintMaxWidth) {
            hintWidth = hintMaxWidth;
            hintLayout = new StaticLayout(mHint, paint, hintMaxWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        }

        int hintLeft = (width - hintMaxWidth) / 2;
        int hintHeight = hintLayout.getHeight();

        // 每个标题和消息之间，以及离扫描框的最小间隔距离
        int distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // 扫描框上方除去标题、信息和间隔后剩余的高度
        int totalDis = guideFrame.top - titleTextYPos - hintHeight - distance;
        // 顶部，底部各保留的空间
        int topBorderDis = distance;
        // If the space above the frame falls short, the gap between the hint and the frame shrinks
        // by the shortfall. With top 300, title 50, hint 100 and gap 120: totalDis is 30, the
        // title baseline is at 65 and the hint top at 80.
        if (totalDis < 0) {
            // 如果顶部空间不足，则减少这个空间
            topBorderDis = topBorderDis + totalDis;
        }
        // 从哪个位置开始渲染标题
        int titleTop = Math.max(totalDis, 0) / 2 + titleTextYPos;
        // 从哪个位置开始渲染标题下面的信息
        int hintTop = guideFrame.top - topBorderDis - hintHeight;

        // 设置标题文字的大小，颜色
        paint.setColor(Color.WHITE);
        // The size is set again because measuring the hint switched the paint to 13sp.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        canvas.drawText(mTitle, titleTextXPos, titleTop, paint);

        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        paint.setColor(Color.parseColor("#99FFFFFF"));
        // The hint layout draws from its own origin; save, translate and restore place it without
        // shifting later drawing.
        canvas.save();
        canvas.translate(hintLeft, hintTop);
        // 渲染标题下面的信息
        hintLayout.draw(canvas);
        canvas.restore();

        // 渲染Logo
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        paint.getTextBounds(logoText, 0, logoText.length(), textBounds);
        int textXPos = (width - textBounds.width()) / 2;
        int yOffset = 80;
        // The logo baseline sits 80dp below the frame bottom.
        int textYPos = guideFrame.bottom
                + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, yOffset, getResources().getDisplayMetrics());

        int textHeight = textBounds.height();

        // The pill is radius high (text height plus 6dp) and extends radius/2 past the text on
        // each side. Example: text height 30 at density 3 gives radius 48, top = baseline - 48 + 9
        // + 3 = baseline - 36, and bottom = baseline + 12.
        int radius = (int) (textHeight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        paint.setColor(logoBackgroundColor);
        // 画背景
        int left = radius / 2;
        int right = radius / 2;

        int textWidth = textBounds.width();
        logoBox.left = textXPos - left;
        logoBox.right = textXPos + textWidth + right;
        logoBox.top = ((int) (textYPos - radius + (radius - textHeight)
                / 2 + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
        logoBox.bottom = (logoBox.top + radius);
        // A corner radius of half the height rounds the ends fully.
        canvas.drawRoundRect(logoBox, radius / 2, radius / 2, paint);
        paint.setColor(Color.parseColor("#40FFFFFF"));

        // The text color is set after the background so the text draws over it.
        canvas.drawText(logoText, textXPos, textYPos, paint);

        // 只重画扫描框区域
        this.postInvalidateDelayed(20L, guideFrame.left, guideFrame.top,
                guideFrame.right, guideFrame.bottom);
    }

    /**
     * Keeps the given Rect (a non-null frame is required) and decodes the line drawable again on
     * every call. The line is scaled to the frame width minus 16, keeping its aspect ratio, which
     * matches the left + 8 drawing offset; e.g. width 816 with a 400x10 bitmap gives 800x20. When
     * either size is not positive, the earlier bitmap, if any, stays.
     */
    public void setGuideFrame(Rect frame) {
        guideFrame = frame;
        Bitmap lineBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.muna_scan_line);
        int newWidth = guideFrame.width() - 16;
        int newHeight = (guideFrame.width() - 16)
                * lineBitmap.getHeight() / lineBitmap.getWidth();
        if (newHeight > 0 && newWidth > 0) {
            scanLineBitmap = Bitmap.createScaledBitmap(lineBitmap, newWidth,
                    newHeight, true);
        }

    }
}
