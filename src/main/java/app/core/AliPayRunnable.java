/*
 * Runs an Alipay PayTask for one order string and posts the returned result string to the given
 * handler as a message with what 1.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.obverix.muapp.ui.lending.plugin.AliPayPlugin;

public class AliPayRunnable implements Runnable {

    final AliPayPlugin plugin;
    final String orderInfo;
    final Handler handler;

    public AliPayRunnable(AliPayPlugin plugin, String orderInfo, Handler handler) {
        this.plugin = plugin;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        // pay is a blocking call, so this runnable has to run off the main thread.
        PayTask payTask = new PayTask(this.plugin.activity);
        String payResult = payTask.pay(this.orderInfo, true);
        Message message = new Message();
        message.what = 1;
        message.obj = payResult;
        this.handler.sendMessage(message);
    }
}
