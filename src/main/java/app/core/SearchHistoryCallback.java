/*
 * Handles the search suggestion request. On HTTP 200 it parses the body into tip strings and posts
 * them to the handler with code 11. Failures post nothing, and so does any other status.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 用于异步加载搜索联想数据的回调
 */
final class SearchHistoryCallback extends TypedCallback<String> {
    final Handler handler;
    
    SearchHistoryCallback(Handler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onSuccess(int statusCode, String data) {
        handleHistoryResponse(statusCode, (String) data);
    }
    
    @Override
    public void onFailure(int statusCode, String response, Throwable throwable) {
        
    }
    
    public void handleHistoryResponse(int statusCode, String data) {
        // Any other status, such as 204, is dropped silently, so the UI keeps its previous
        // suggestions.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            List<String> tipList = SearchTipsHelper.parseTips(data);
            Message mess = Message.obtain();
            mess.what = 11;
            mess.obj = tipList;
            handler.sendMessage(mess);
        }
    }
}
