package app.core;

import android.view.View;

/**
 * Told of a single tap on a PreviewImageView, at x, y in the view.
 */
public interface OnTapListener {
    void onTap(View view, float x, float y);
}
