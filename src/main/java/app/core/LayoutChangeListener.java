/*
 * Re-applies the content shift after each relayout. While keepVisible is set and the view comes
 * back at top 0 with a positive scrollOffset, it moves the view up by that offset; when
 * keepVisible is clear it pins the view at top 0.
 */
package app.core;

import android.view.View;

class LayoutChangeListener implements View.OnLayoutChangeListener {
    final SecureInputDelegate owner;

    LayoutChangeListener(SecureInputDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (owner.keepVisible && top == 0 && owner.scrollOffset > 0) {
            owner.mContentView.layout(0, -owner.scrollOffset, owner.mContentView.getWidth(), owner.mContentView.getHeight());
        } else if (!owner.keepVisible) {
            owner.mContentView.layout(0, 0, owner.mContentView.getWidth(), owner.mContentView.getHeight());
        }
    }
}
