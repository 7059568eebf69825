/*
 * Waits for a decoded image from the image pipeline, re-encodes its bitmap as JPEG at falling
 * quality until it fits a size limit, then posts the bytes to the owning ShareDialog's
 * mMainThreadHandler. onNewResultImpl ignores unfinished results and acts only once the data
 * source is finished. The image reference is closed in a finally block, even if encoding throws.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Message;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ImageCompressSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
    final ShareDialog owner;
    ImageCompressSubscriber(final ShareDialog owner1){
        owner = owner1;
    }

    @Override
    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

        if (!dataSource.isFinished()) {
            return;
        }

        CloseableReference<CloseableImage> imageReference = dataSource.getResult();

        if (imageReference != null) {
            try {
                CloseableImage image = imageReference.get();

                if (image instanceof CloseableBitmap) {
                    Bitmap mBitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                    if (mBitmap != null) {

                        // Quality starts at 80 and drops by 10 per pass while the JPEG is over 32
                        // KB. Sizes use integer division, so anything up to 33791 bytes counts as
                        // 32 KB. For example, if quality 80 gives 45 KB and 70 gives 30 KB, the
                        // loop stops at 70. At most eight extra passes run, ending at quality 0
                        // whatever the size.
                        int compressLimit = 32;//Kb
                        int percentage = 80;

                        try {
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, percentage, output);
                            while ((output.toByteArray().length / 1024) > compressLimit && percentage > 0) {
                                // reset() empties the buffer so each pass measures only the newest
                                // encoding.
                                output.reset();
                                percentage = percentage - 10;
                                mBitmap.compress(Bitmap.CompressFormat.JPEG, percentage, output);
                            }
                            byte[] bitmap = output.toByteArray();
                            output.close();
                            // The message carries what 0 and the JPEG byte array in obj.
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = bitmap;
                            owner.mMainThreadHandler.sendMessage(msg);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } finally {
                // Releases the pipeline's reference on every path, including when no bitmap is
                // found.
                CloseableReference.closeSafely(imageReference);
            }
        }
    }

    /**
     * A failed fetch posts nothing to the owner.
     */
    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

    }
}
