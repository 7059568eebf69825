package app.core;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/**
 * Cache handle over the images Fresco holds in memory (decoded bitmaps and encoded bytes);
 * FrescoCache counts the disk side. Needs Fresco to be initialized.
 */
public class MemoryCache implements CacheHandle {

    @Override
    public long getSize2() {
        ImagePipelineFactory factory = Fresco.getImagePipelineFactory();
        return factory.getBitmapCountingMemoryCache().getSizeInBytes()
                + factory.getEncodedCountingMemoryCache().getSizeInBytes();
    }

    @Override
    public void clear() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }
}
