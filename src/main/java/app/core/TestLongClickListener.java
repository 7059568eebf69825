/*
 * A long press on the test screen opens the navigation page through
 * TestActivity.openNavPageFromStatic.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.test.activity.TestActivity;

public class TestLongClickListener implements View.OnLongClickListener {

    final TestActivity activity;

    public TestLongClickListener(TestActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onLongClick(View v) {
        TestActivity.openNavPageFromStatic(this.activity);
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
