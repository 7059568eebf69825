package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Sets;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import java.util.Set;

/**
 * Library-wide configuration for Fresco
 */
public class FrescoConfig {

    /**
     * This is a quarter of the heap limit. A 256 MB heap gives a 64 MB bitmap cache.
     */
    public static final int MEMORY_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 4;

    private static ImagePipelineConfig defaultPipelineConfig;
    private static ImagePipelineConfig okHttpPipelineConfig;

    /**
     * Returns the default configuration to be used with Fresco.
     *
     * @param context any context; its application context is used
     */
    public static synchronized ImagePipelineConfig getConfig(Context context) {
        // The method is synchronized, so the config is built once. Later calls return that same
        // instance whatever context they pass.
        if (defaultPipelineConfig == null) {
            // The application context is used so that the cached config never keeps an activity
            // alive.
            Context appContext = context.getApplicationContext();
            ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(appContext);
            configureCaches(configBuilder, appContext);
            configureListeners(configBuilder);
            configureBitmapFormat(configBuilder);
            defaultPipelineConfig = configBuilder.build();
        }
        return defaultPipelineConfig;
    }

    /**
     * Returns the OkHttp network configured config.
     * 
     * @return this method does not return {@code null}
     */
    public static synchronized ImagePipelineConfig getOkHttpConfig(Context context) {
        if (okHttpPipelineConfig == null) {
            // As in getConfig, the application context is used so that the cached config never
            // keeps an activity alive.
            Context appContext = context.getApplicationContext();
            // The pipeline gets a clone of the shared client rather than the shared instance.
            ImagePipelineConfig.Builder configBuilder = OkHttpImagePipelineConfigFactory.newBuilder(
                    appContext, HttpRequestFactory.getClient().clone());
            configureCaches(configBuilder, appContext);
            configureListeners(configBuilder);
            configureBitmapFormat(configBuilder);
            okHttpPipelineConfig = configBuilder.build();
        }
        return okHttpPipelineConfig;
    }

    /** Configures the bitmap format */
    private static void configureBitmapFormat(ImagePipelineConfig.Builder configBuilder) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel. Bitmap memory is
        // halved, and transparent images lose their transparency.
        configBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
    }

    /** Configures disk and memory cache */
    private static void configureCaches(ImagePipelineConfig.Builder configBuilder, Context context) {
        // Both byte limits, for the cache and for the eviction queue, are set to
        // MEMORY_CACHE_SIZE. Entry counts and the per-entry size are left unbounded, so memory use
        // is capped by bytes alone.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MEMORY_CACHE_SIZE, // memory cache size
                Integer.MAX_VALUE, // max entries in the cache
                MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE
        );
        // The disk cache is capped at 512 MB (536,870,912 bytes) and sits under the app cache
        // directory. Its index is rebuilt at startup.
        configBuilder
                .setBitmapMemoryCacheParamsSupplier(new FixedMemoryCacheSupplier(bitmapCacheParams))
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                        .setBaseDirectoryName("imagepipeline_cache")
                        .setMaxCacheSize(512L * 1024L * 1024L)
                        .setIndexPopulateAtStartupEnabled(true)
                        .build());
    }

    /**
     * Configures the request listeners
     */
    private static void configureListeners(ImagePipelineConfig.Builder configBuilder) {
        // Set up the listener that logs the requests
        Set<RequestListener> listeners = Sets.newHashSet(
                new RequestListener[]{new RequestLoggingListener()}
        );
        // Every image request is logged through RequestLoggingListener.
        configBuilder.setRequestListeners(listeners);
    }

}
