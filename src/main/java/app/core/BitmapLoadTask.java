/*
 * Raw AsyncTask that decodes one drawable resource on a background thread, downsampled for a
 * 100x100 target. The result goes to the subclass hook onBitmapLoaded. The Object-typed overrides
 * pass data to the typed loadBitmap and onPostExecute overloads.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

public abstract class BitmapLoadTask extends AsyncTask {
    private Context context;
    private int resourceId = 0;

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmap((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPostExecute((Bitmap) result);
    }

    public BitmapLoadTask(Context context) {
        this.context = context;
    }

    /**
     * Decodes in two passes: the first only fills outWidth and outHeight in options, then the
     * sample size is chosen from those bounds.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared, or the second decode would also return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * For an 800x600 source and a 100x100 request, the halves are 400x300. The size goes 1 to 2 to
     * 4, and stops when 300/4 = 75 falls below 100. The result is 4, which decodes to 200x150. A
     * source no larger than the request keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Largest power of two that keeps both halves at least the requested size
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The first parameter is the drawable resource id; any further values are ignored.
     */
    protected Bitmap loadBitmap(Integer... params) {
        this.resourceId = params[0].intValue();
        return decodeSampledBitmap(this.context.getResources(), this.resourceId, 100, 100);
    }

    protected void onPostExecute(Bitmap bitmap) {
        // A null decode result is dropped without calling onBitmapLoaded.
        if (bitmap != null) {
            onBitmapLoaded(this.context, bitmap);
        }
    }

    protected abstract void onBitmapLoaded(Context context, Bitmap bitmap);
}
