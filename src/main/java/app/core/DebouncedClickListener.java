/*
 * Drops any click that arrives within 500 ms of the last accepted one; accepted clicks go to
 * onDebouncedClick.
 */
package app.core;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
  /**
   * This field is static, so the window is shared by every instance: a tap on one button also
   * blocks taps on any other for 500 ms.
   */
  private static long lastClickTime = 0;

  @Override
  public void onClick(View v) {
    long currentClickTime = System.currentTimeMillis();
    if ((currentClickTime - lastClickTime) > 500) {
      lastClickTime = currentClickTime;
      onDebouncedClick(v);
    }
  }

  public abstract void onDebouncedClick(View v);
}
