/*
 * Adapts Fresco's image pipeline to CacheHandle; both methods throw IllegalArgumentException until
 * Fresco is initialized.
 */
package app.core;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

public class FrescoCache implements CacheHandle {

    @Override
    public long getSize2() {
        ensureInitialized();
        // Counts only the main disk cache, while clear() empties the pipeline's memory and disk
        // caches.
        return Fresco.getImagePipelineFactory().getMainFileCache().getSize();
    }

    private void ensureInitialized() {
        if (!Fresco.hasBeenInitialized()) {
            throw new IllegalArgumentException("Fresco还没初始化！");
        }
    }

    @Override
    public void clear() {
        ensureInitialized();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearCaches();
    }

}
