package app.core;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Helper for accessing features in {@link View}.
 */
public class ViewCompatHelper {

  /**
   * Causes the Runnable to execute on the next animation time step.
   * The runnable will be run on the user interface thread.
   *
   * @param action The Runnable that will be executed.
   */
  public static void postOnAnimation(View view, Runnable action) {
    // postOnAnimation exists from API 16; older versions wait 16 ms, about one frame at 60 fps.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      Api16Impl.postOnAnimation(view, action);
    } else {
      view.postDelayed(action, 16);
    }
  }

  /**
   * Sets the background to the given Drawable, or remove the background
   * entirely.
   */
  public static void setBackground(View view, Drawable background) {
    // setBackground exists from API 16; setBackgroundDrawable is the older call with the same
    // effect.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      Api16Impl.setBackground(view, background);
    } else {
      view.setBackgroundDrawable(background);
    }
  }

  /**
   * Keeping API 16 calls in this nested class means older runtimes only reach them through the
   * version checks above.
   */
  @TargetApi(16)
  static class Api16Impl {

    public static void postOnAnimation(View view, Runnable action) {
      view.postOnAnimation(action);
    }

    public static void setBackground(View view, Drawable background) {
      view.setBackground(background);
    }
  }
}
