/*
 * Keeps the owning PasswordEditText's decor view in the right place after each relayout. While the
 * keyboard shows with a positive offset, a reset top of 0 is moved back up by layoutOffset; once
 * the keyboard is gone, the view is put back at 0.
 */
package app.core;

import android.view.View;

class PasswordLayoutListener implements View.OnLayoutChangeListener{
    final PasswordEditText owner;
    PasswordLayoutListener(final PasswordEditText owner1){
        owner = owner1;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom){
        // Acts only on a top of exactly 0, so a view that is already shifted is not laid out
        // again.
        if (owner.keyboardShowing && top == 0 && owner.layoutOffset > 0) {
            owner.mContentView.layout(0, -owner.layoutOffset, owner.mContentView.getWidth(),
                    owner.mContentView.getHeight());
        } else if (!owner.keyboardShowing) {
            owner.mContentView.layout(0, 0, owner.mContentView.getWidth(),
                    owner.mContentView.getHeight());
        }
    }
}
