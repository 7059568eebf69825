/*
 * Steps the web view back through its history when it can, and otherwise finishes the activity.
 */
package app.core;

import android.view.View;

class BackButtonListener extends DebouncedClickListener {
    final H5PlusActivity activity;

    BackButtonListener(H5PlusActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            // Made visible only after a step back within the web view's history.
            activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            activity.finish();
        }
    }
}
