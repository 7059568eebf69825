// Stand-in for the cytalin camera SDK image store (com.cytalin.camerasdk.utils.ImageStorage).
// insertImage() adds the JPEG to the media store (title, date taken, orientation, size, location)
// and writes its bytes; it returns the new image's uri, or null when that fails. The EXIF data is
// not written into the file.
package com.cytalin.camerasdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;

import com.cytalin.camerasdk.exif.ExifInterface;

import java.io.IOException;
import java.io.OutputStream;

public class ImageStorage {

    public static Uri insertImage(ContentResolver resolver, String title, long date, Location location,
            int orientation, ExifInterface exif, byte[] jpeg, int width, int height) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title + ".jpg");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, date);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);
        values.put(MediaStore.Images.ImageColumns.WIDTH, width);
        values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
        if (location != null) {
            values.put(MediaStore.Images.ImageColumns.LATITUDE, location.getLatitude());
            values.put(MediaStore.Images.ImageColumns.LONGITUDE, location.getLongitude());
        }
        Uri uri;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            LogUtil.e("ImageStorage", "Failed to add image to the media store: " + e);
            return null;
        }
        if (uri == null) {
            return null;
        }
        OutputStream out = null;
        try {
            out = resolver.openOutputStream(uri);
            out.write(jpeg);
            return uri;
        } catch (IOException e) {
            LogUtil.e("ImageStorage", "Failed to write image " + uri + ": " + e);
            resolver.delete(uri, null, null);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // already written or already failed
                }
            }
        }
    }
}
