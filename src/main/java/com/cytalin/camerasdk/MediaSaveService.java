/*
 * Saves image byte arrays to the device's media store on background AsyncTasks, while keeping a
 * running total of bytes accepted but not yet saved, capped at SAVE_QUEUE_LIMIT. saveImage refuses
 * new work while the total is at or over the cap. Otherwise it adds the image's length, tells the
 * QueueListener if that addition made the queue full, and starts a SaveImageTask. When a task
 * finishes, it calls the caller's SaveCallback, subtracts its bytes, and tells the listener once
 * the queue drops back below the cap. Clients in the same process reach the instance through
 * LocalBinder.
 */
package com.cytalin.camerasdk;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.cytalin.camerasdk.exif.ExifInterface;
import com.cytalin.camerasdk.utils.ImageStorage;
import com.cytalin.camerasdk.utils.LogUtil;

/**
 * This is a service for saving images in a background thread. An
 * {@link AsyncTask} is used for each save request. A counter records how
 * many bytes are waiting to be saved. If the queue is full, the listener
 * will be notified.
 */
public class MediaSaveService extends Service {

    // Memory limitation - 20M Bytes
    private static final long SAVE_QUEUE_LIMIT = 20 * 1024 * 1024;

    /**
     * A callback to be invoked when a picture is saved.
     */
    public interface SaveCallback {
        public void onImageSaved(Uri uri);
    }

    /**
     * A callback to inform current queueing status.
     */
    public interface QueueListener {
        public void onQueueStatus(boolean full);
    }

    /**
     * Carries one save request; its data.length stays counted in queuedBytes from saveImage until
     * onImageSaved subtracts it.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Uri> {
        private byte[] data;
        private String name;
        private long dateTaken;
        private Location location;
        private int width, height;
        private int orientation;
        private ExifInterface exifInterface;
        private ContentResolver resolver;
        private SaveCallback callback;

        public SaveImageTask(
                byte[] data,
                String name,
                long dateTaken, Location location,
                int width, int height,
                int orientation, ExifInterface exifInterface,
                ContentResolver resolver, SaveCallback callback) {
            this.data = data;
            this.name = name;
            this.dateTaken = dateTaken;
            this.location = location;
            this.width = width;
            this.height = height;
            this.orientation = orientation;
            this.exifInterface = exifInterface;
            this.resolver = resolver;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Uri doInBackground(Void... v) {
            // Read the image size from the data when it is not given
            if (width == 0 || height == 0) {
                // Either dimension being zero triggers a fresh read of both from the encoded
                // bytes.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding reads the image header without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                width = options.outWidth;
                height = options.outHeight;
            }
            // The returned Uri is delivered to onPostExecute on the main thread.
            return ImageStorage
                    .insertImage(resolver, name, dateTaken, location, orientation,
                            exifInterface, data, width, height);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            onImageSaved(uri);
        }

        protected void onImageSaved(Uri uri) {
            // The callback runs before this image's bytes are released, so a queue check inside it
            // still counts this image.
            if (callback != null) {
                callback.onImageSaved(uri);
            }
            // The status is captured before subtracting, so the listener hears only the
            // full-to-available transition: 21 MiB queued minus 3 MiB gives 18 MiB, and notifies;
            // 10 MiB down to 7 MiB notifies nothing.
            boolean previouslyFull = isQueueFull();
            queuedBytes -= data.length;
            if ((isQueueFull() != previouslyFull)) {
                notifyQueueAvailable();
            }
        }

    }

    private static final String TAG = MediaSaveService.class.getSimpleName();
    private QueueListener listener;
    /**
     * Sum of data lengths for accepted saves whose onImageSaved has not yet run.
     */
    private long queuedBytes;
    private final IBinder binder = new LocalBinder();

    private void notifyQueueFull() {
        if (listener != null) {
            listener.onQueueStatus(true);
        }
    }

    private void notifyQueueAvailable() {
        if (listener != null) {
            listener.onQueueStatus(false);
        }
    }

    public void setQueueListener(QueueListener l) {
        listener = l;
        if (l == null) {
            return;
        }
        // A newly set listener is told the current state at once; passing null only clears the
        // listener.
        l.onQueueStatus(isQueueFull());
    }

    public void saveImage(
            byte[] data,
            String name,
            long dateTaken, Location location,
            int width, int height,
            int orientation, ExifInterface exif,
            SaveCallback callback, ContentResolver resolver) {
        // A rejected save is only logged, and its callback is never invoked.
        if (isQueueFull()) {
            LogUtil.e(TAG,
                    "Cannot add image when the queue is full");
            return;
        }
        // The location is copied, so later changes by the caller do not reach the running task.
        SaveImageTask t = new SaveImageTask(data, name, dateTaken,
                location == null ? null : new Location(location),
                width, height, orientation,
                exif, resolver, callback);
        // The limit is checked before adding, so one image can push the total past it: 19 MiB
        // queued plus a 5 MiB image is accepted, reaching 24 MiB and reporting full.
        queuedBytes += data.length;
        if (isQueueFull()) {
            notifyQueueFull();
        }
        // AsyncTask's default serial executor runs saves one after another, in submission order.
        t.execute();
    }

    public boolean isQueueFull() {
        return (queuedBytes >= SAVE_QUEUE_LIMIT);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not used.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        queuedBytes = 0;
    }

    @Override
    public void onDestroy() {
    }

    public class LocalBinder extends Binder {
        public MediaSaveService getService() {
            return MediaSaveService.this;
        }
    }
}
