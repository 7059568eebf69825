/*
 * On every global layout, passes the parent view's current width and height to the draggable
 * mascot, so it always has the latest container size.
 */
package app.core;

import android.view.ViewTreeObserver;

class ScreenSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HomeFragment owner;

    ScreenSizeLayoutListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        int screenWidth = owner.mParent.getWidth();
        int screenHeight = owner.mParent.getHeight();
        owner.dragMascot.setScreenSize(screenWidth, screenHeight);
    }
}
