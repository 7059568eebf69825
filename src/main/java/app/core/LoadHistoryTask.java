/*
 * Reads every entry of the search_history store on a worker thread and orders the keywords with
 * HistoryComparator. It then reverses that order and posts the list to the handler with code 111.
 * Each entry is keyed by keyword, with its last-used time in milliseconds as the value, as written
 * by SaveHistoryTask.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 从本地存储中获取搜索历史数据并发送给UI线程
 */
final class LoadHistoryTask implements Runnable {
    final Handler handler;
    
    LoadHistoryTask(Handler handler) {
        this.handler = handler;
    }
    
    @Override
    public void run() {
        Storage storage = StorageFactory
                .getStorage("search_history");
        Map<String, ?> entries = storage.getAll();
        // A null or empty store posts no message at all, so the handler must not wait for one.
        if (entries == null || entries.size() == 0) {
            return;
        }
        List<Map.Entry<String, ?>> list = new ArrayList<Map.Entry<String, ?>>(entries.entrySet());
        Collections.sort(list, new HistoryComparator(this));
        List<String> backtList = new ArrayList<String>(list.size());
        for (Map.Entry<String, ?> en : list) {
            backtList.add(en.getKey());
        }
        // Flips the comparator's order, e.g. [a, b, c] becomes [c, b, a] before posting.
        Collections.reverse(backtList);
        Message mess = Message.obtain();
        mess.obj = backtList;
        mess.what = 111;/** 加载历史记录 */
        handler.sendMessage(mess);
    }
}
