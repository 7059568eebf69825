package app.core;

import android.content.Intent;
import android.net.Uri;

/**
 * Select an image and crop it
 */
public interface ImageAction {

    /**
     * Select a square image
     *
     */
    void start();

    /**
     * Crop an image selected
     */
    void crop(Uri source);

    /**
     * Handle the result of select an image or crop the image
     */
    void handleResult(int requestCode, int resultCode, Intent data, ResultCallback6 applier);

}
