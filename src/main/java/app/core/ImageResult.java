/*
 * Immutable holder that pairs a result string with a bitmap and its width and height. The width
 * and height are set only through the constructor. toString returns the result string alone, which
 * may be null.
 */
package app.core;

import android.graphics.Bitmap;

public final class ImageResult {
    private final Bitmap bitmap;
    private final String result;
    private final int width, height;

    public ImageResult(String result, Bitmap bitmap, int width, int height) {
        this.result = result;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return result;
    }
}
