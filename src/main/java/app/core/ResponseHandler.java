/*
 * Turns the upload thread's message into a call on the sender. A what of 1 passes the bundle's
 * "result" string to handleResponse; any other value calls onError with a fixed text. Returning
 * false lets the Handler's own handleMessage run afterward.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ResponseHandler implements Handler.Callback {

    final DataSender owner;

    ResponseHandler(DataSender dataSender) {
        owner = dataSender;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Bundle data = msg.getData();
            String result = data.getString("result");
            owner.handleResponse(result);
        } else {
            // no result
            owner.onError("msg.what is 0");
        }
        return false;
    }
}
