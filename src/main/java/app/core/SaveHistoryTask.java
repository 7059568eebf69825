/*
 * Records a search keyword in the search_history store, with the current time in milliseconds as
 * its value. Keywords are cut to 64 characters. Once the caller's list holds 30 or more entries,
 * its last entry is removed before a new keyword is added.
 */
package app.core;

import java.util.List;

/**
 * 保存搜索历史到本地存储中
 */
final class SaveHistoryTask implements Runnable {
    final List<String> historyList;
    final String keyWord;
    
    SaveHistoryTask(List<String> oldHistoryList, String keyWord) {
        this.historyList = oldHistoryList;
        this.keyWord = keyWord;
    }
    
    @Override
    public void run() {
        Storage storage = StorageFactory
                .getStorage("search_history");
        // A 70-character keyword is stored as its first 64 characters, so the membership check
        // uses the same form as the key.
        String storedKey = keyWord.length() > 64 ? keyWord.substring(0, 64) : keyWord;
        if (historyList.contains(storedKey)) {
            // A keyword that is already present only gets a fresh timestamp, and nothing is
            // evicted.
            storage.putString(storedKey, String.valueOf(System.currentTimeMillis()));
            return;
        }
        if (historyList.size() >= 30) {
            // Which keyword this removes depends on the order of the list the caller passes in.
            storage.remove(historyList.get(historyList.size() - 1));
        }
        if (keyWord.length() > 64) {
            storage.putString(keyWord.substring(0, 64),
                    String.valueOf(System.currentTimeMillis()));
        } else {
            storage.putString(keyWord, String.valueOf(System.currentTimeMillis()));
        }
    }
}
