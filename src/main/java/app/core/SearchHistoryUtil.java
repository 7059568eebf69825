/*
 * Static helpers that run the load, clear and save history tasks on the application thread pool,
 * keeping storage work off the caller's thread. Load and clear report back through the handler;
 * save reports nothing.
 */
package app.core;

import android.os.Handler;
import android.support.annotation.NonNull;

import java.util.List;

public class SearchHistoryUtil {
    public static void loadSearchHistory(Handler handler) {
        MuApplication.getInstance().getThreadPool().execute(new LoadHistoryTask(handler));
    }
    
    public static void clearSearchHistory(Handler handler) {
        MuApplication.getInstance().getThreadPool().execute(new ClearHistoryTask(handler));
    }
    
    /**
     * SaveHistoryTask keeps this list by reference and reads it later on a pool thread. Changes
     * made in the meantime alter which keyword it finds or evicts.
     */
    public static void saveSearchHistory(@NonNull List<String> oldHistoryList,
            @NonNull String keyWord) {
        MuApplication.getInstance().getThreadPool().execute(new SaveHistoryTask(oldHistoryList, keyWord));
    }
}
