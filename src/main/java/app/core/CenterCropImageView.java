/*
 * Scales its drawable to cover the whole frame by rebuilding the image matrix each time the frame
 * is set. The constructors switch the scale type to MATRIX so that this matrix is what gets drawn.
 */
package app.core;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.math.BigDecimal;

public class CenterCropImageView extends ImageView {

    public CenterCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public CenterCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public CenterCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }


    /**
     * Takes the larger of the two frame-to-image ratios so both sides are covered. It centres
     * horizontally only when height drove the scale, so a width-driven scale stays anchored at the
     * top. Example: a 300x300 frame and a 200x100 image give ratios 1.5 and 3, so scale is 3, the
     * image is 600 wide and it shifts by -150. A tie picks heightScale, and the shift is then
     * zero. Without a drawable the frame is set unchanged.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        Matrix matrix = getImageMatrix();
        float widthScale = (float) (r - l) / (float) getDrawable().getIntrinsicWidth();
        float heightScale = (float) (b - t) / (float) getDrawable().getIntrinsicHeight();

        float scale;

        if (widthScale > heightScale) {
            scale = widthScale;
        } else {
            scale = heightScale;
        }

        matrix.setScale(scale, scale, 0, 0);

        if (BigDecimal.valueOf(scale).compareTo(BigDecimal.valueOf(heightScale)) == 0) {
            matrix.postTranslate(-((getDrawable().getIntrinsicWidth() * scale - (r - l)) / 2), 0);
        }

        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
