/*
 * Wipes the whole search_history store on the worker thread, then tells the UI handler with
 * message code 333.
 */
package app.core;

import android.os.Handler;

/**
 * 清空本地存储中的搜索历史
 */
final class ClearHistoryTask implements Runnable {
    final Handler handler;
    
    ClearHistoryTask(Handler handler) {
        this.handler = handler;
    }
    
    @Override
    public void run() {
        StorageFactory.getStorage("search_history").clear();
        handler.sendEmptyMessage(333);
    }
    
}
