/*
 * Shrinks large image files by decoding them downsampled and re-encoding them as JPEG at quality
 * 90 into a new path from StringUtils.createImagePath, returning the source path whenever no file
 * is produced.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor2 {

    /**
     * Re-encodes an image of at least 512 KB as a downsampled JPEG.
     * @param originPath path of the source image
     * @return path of the compressed file, or originPath if nothing was written
     */
    public static String compressImage(String originPath){
        File oldFile = new File(originPath);
        String targetPath = null;
        long len = oldFile.length();
        if (len < 524288L) return originPath;
        FileOutputStream fos = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // len / 524288L is integer division, so the ratio is floored before the square root:
            // 3145728 bytes gives 6, sqrt is 2.449, plus 0.7 is 3.149, so inSampleSize is 3; the
            // decoder may round it down to a power of two.
            double scale1 = Math.sqrt(len / 524288L);
            opts.inSampleSize = (int) (scale1 + 0.7f);
            Bitmap image = BitmapFactory.decodeFile(originPath,opts);
            File toFile = new File(StringUtils.createImagePath());
            fos = new FileOutputStream(toFile);
            image.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            targetPath = toFile.getAbsolutePath();
            image.recycle();
        } catch (OutOfMemoryError e) {

        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any failure before targetPath is set, including a swallowed OutOfMemoryError, falls back
        // to the source path.
        if (targetPath == null) return originPath;
        return targetPath;
    }
}
