package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a JPEG copy of an image that fits a size limit, for sending images to pages.
 */
public class ImageCompressor {

    /**
     * A file of at most maxSize bytes is returned as it is. A larger one is re-encoded as JPEG,
     * lowering the quality from 90 in steps of 10 until it is at most maxSize bytes (or quality 10
     * is reached), and written to a new file in the cache.
     * @return the path to use, or null when the image cannot be read or written
     */
    public static String compressImage(int maxSize, String imagePath) {
        File file = new File(imagePath);
        if (file.isFile() && file.length() <= maxSize) {
            return imagePath;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        String targetPath = StringUtils.createImagePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetPath);
            out.writeTo(fos);
            return targetPath;
        } catch (IOException e) {
            Logger2.error("ImageCompressor", "compressImage", e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
