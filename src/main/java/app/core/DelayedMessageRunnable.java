/*
 * Blocks its thread for 500 ms, then sends empty message 1 to the search list activity's handler.
 * Because it sleeps, running it on the UI thread would freeze the screen.
 */
package app.core;

import com.obverix.muapp.ui.search.activity.GoodsSearchListActivity;

public class DelayedMessageRunnable implements Runnable {
    final GoodsSearchListActivity activity;

    public DelayedMessageRunnable(GoodsSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            GoodsSearchListActivity.getHandler(activity).sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
