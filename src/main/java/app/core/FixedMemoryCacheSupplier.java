package app.core;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Hands Fresco the same bitmap memory cache sizes every time it asks.
 */
class FixedMemoryCacheSupplier implements Supplier<MemoryCacheParams> {

    private final MemoryCacheParams params;

    FixedMemoryCacheSupplier(MemoryCacheParams params) {
        this.params = params;
    }

    @Override
    public MemoryCacheParams get() {
        return params;
    }
}
